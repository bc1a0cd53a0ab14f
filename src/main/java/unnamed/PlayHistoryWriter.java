/*
 * Function that, when called with a SQLite connection, runs the play-episode history DAO's update
 * of play time and title. It uses the values fixed at construction and returns whatever that call
 * returns.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao_Impl;

import kotlin.jvm.functions.Function1;

public final class PlayHistoryWriter implements Function1 {
    public final long time;
    public final String title;
    public final String extra;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    /**
     * The arguments arrive in a different order from the DAO call. That call takes time, title and
     * extra first, then firstValue, secondValue and thirdValue, then the connection.
     */
    public PlayHistoryWriter(int firstValue, int secondValue, long time, String title, String extra, int thirdValue) {
        this.time = time;
        this.title = title;
        this.extra = extra;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any argument that is not a SQLiteConnection fails here with ClassCastException.
        SQLiteConnection connection = (SQLiteConnection) obj;
        int firstValue = this.firstValue;
        int secondValue = this.secondValue;
        // The connection is passed last, after all captured values.
        return PlayEpisodeHistoryDao_Impl.callUpdatePlayHistoryTimeAndTitle(this.time, this.title, this.extra, firstValue, secondValue, this.thirdValue, connection);
    }
}
