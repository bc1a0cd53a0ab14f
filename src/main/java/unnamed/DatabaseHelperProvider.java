/*
 * Caches drama details and per-episode play data in a version 1 SQLite database, opened through
 * one helper per process. save writes one videoinfo row keyed by vid and one videoplay row keyed
 * by the string vid_dramaNum, and it replaces any rows already stored under those keys.
 * setLastPlay later rewrites the lastplay flag of one episode row using the same key, and clear
 * empties both tables. The three write methods are synchronized on the helper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import j.drama.play.jowosdk.entity.DramaPlay;

/**
 * The JOWO SDK's SQLite cache: videoinfo (one row per drama) and videoplay (one row per episode,
 * id "vid_dramaNum", with its play data and the lastplay flag).
 */
public final class DatabaseHelperProvider extends SQLiteOpenHelper {

    private static DatabaseHelperProvider instance;

    private DatabaseHelperProvider(Context context) {
        super(context, "jowo_drama.db", null, 1);
    }

    /**
     * The method is synchronized so that concurrent first calls create a single helper, and the
     * helper keeps the application context so the singleton does not hold on to an activity.
     */
    public static synchronized DatabaseHelperProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelperProvider(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE videoinfo (vid INTEGER PRIMARY KEY, dramaCount INTEGER, description TEXT, name TEXT, cover TEXT, extra1 TEXT, isDubbing INTEGER)");
        db.execSQL("CREATE TABLE videoplay (id TEXT PRIMARY KEY, vid INTEGER, dramanum INTEGER, language TEXT, fileid TEXT, expiretime INTEGER, savetime INTEGER, playersign TEXT, lastplay TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void setLastPlay(int vid, int flag, int dramaNum) {
        ContentValues values = new ContentValues();
        values.put("lastplay", String.valueOf(flag));
        // The key is built the same way as in save; for example, vid 12 and dramaNum 3 give
        // "12_3". When no row has that key, update changes nothing.
        getWritableDatabase().update("videoplay", values, "id = ?", new String[]{vid + "_" + dramaNum});
    }

    /** Keeps the play data of one episode (and its drama), replacing what was cached for it. */
    public synchronized void save(DramaPlay play) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues info = new ContentValues();
        info.put("vid", play.getVid());
        info.put("dramaCount", play.getDramaCount());
        info.put("description", play.getDescription());
        info.put("name", play.getName());
        info.put("cover", play.getCover());
        info.put("extra1", play.getCoverHor());
        info.put("isDubbing", play.getIsDubbing());
        // CONFLICT_REPLACE removes the existing row with the same primary key and inserts the new
        // one, so saving the same drama again overwrites its details instead of failing.
        db.insertWithOnConflict("videoinfo", null, info, SQLiteDatabase.CONFLICT_REPLACE);
        ContentValues episode = new ContentValues();
        episode.put("id", play.getVid() + "_" + play.getDramaNum());
        episode.put("vid", play.getVid());
        episode.put("dramanum", play.getDramaNum());
        episode.put("language", play.getLanguage());
        episode.put("fileid", play.getFileId());
        episode.put("expiretime", play.getExpireTime());
        episode.put("savetime", play.getSaveTime());
        episode.put("playersign", play.getPlayerSign());
        episode.put("lastplay", "1");
        db.insertWithOnConflict("videoplay", null, episode, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("videoplay", null, null);
        db.delete("videoinfo", null, null);
    }
}
