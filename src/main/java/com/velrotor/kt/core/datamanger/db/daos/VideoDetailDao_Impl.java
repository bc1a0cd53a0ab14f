/*
 * Stores and reads VoVideoDetail rows in the `videoDetail` table through the RoomDatabase given to
 * the constructor. insertDetail and updateDetail each run a blocking write on a database
 * connection and pass it to a static helper, which hands the entity to one of two statement
 * adapters built once in the constructor. getVideoDetailById runs a blocking read that prepares a
 * SELECT by id and maps at most one row back into a VoVideoDetail. Both adapters bind the same
 * nine columns in the same order, sending SQL NULL for each null field.
 */
package com.velrotor.kt.core.datamanger.db.daos;

import com.velrotor.kt.core.datamanger.bean.VoVideoDetail;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class VideoDetailDao_Impl implements VideoDetailDao {
    /**
     * Database whose connections every DAO call borrows through DBUtil.performBlocking.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR REPLACE adapter: when an insert conflicts with an existing row, the existing row
     * is replaced instead of the insert failing.
     */
    private final EntityInsertAdapter __insertAdapterOfVoVideoDetail;

    /**
     * Update adapter whose statement matches rows by `id`, so an entity whose id has no row
     * changes nothing.
     */
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfVoVideoDetail;

    public VideoDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfVoVideoDetail = new EntityInsertAdapter<VoVideoDetail>() {
            @Override
            public String createQuery() {
                // The column order here fixes placeholders 1 to 9 used in bind below. Reordering
                // either one without the other writes values into the wrong columns.
                return "INSERT OR REPLACE INTO `videoDetail` (`id`,`expireTime`,`json`,`languageCode`,`key_str_1`,`key_str_2`,`key_str_3`,`key_str_4`,`key_str_5`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement stmt, VoVideoDetail value) {
                // The id is bound from its getter with bindLong and never as NULL. Every other
                // field is checked for null so that an absent value is stored as SQL NULL rather
                // than 0 or text.
                stmt.bindLong(1, value.getId());
                if (value.getExpireTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getExpireTime());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, value.getJson());
                }
                if (value.getLanguageCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, value.getLanguageCode());
                }
                if (value.getKeyStr1() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindText(5, value.getKeyStr1());
                }
                if (value.getKeyStr2() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindText(6, value.getKeyStr2());
                }
                if (value.getKeyStr3() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindText(7, value.getKeyStr3());
                }
                if (value.getKeyStr4() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, value.getKeyStr4());
                }
                if (value.getKeyStr5() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindText(9, value.getKeyStr5());
                }
            }
        };
        this.__updateAdapterOfVoVideoDetail = new EntityDeleteOrUpdateAdapter<VoVideoDetail>() {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort the statement. The tenth placeholder
                // is the WHERE id, and `id` is also in the SET list.
                return "UPDATE OR ABORT `videoDetail` SET `id` = ?,`expireTime` = ?,`json` = ?,`languageCode` = ?,`key_str_1` = ?,`key_str_2` = ?,`key_str_3` = ?,`key_str_4` = ?,`key_str_5` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SQLiteStatement stmt, VoVideoDetail value) {
                stmt.bindLong(1, value.getId());
                if (value.getExpireTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getExpireTime());
                }
                if (value.getJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, value.getJson());
                }
                if (value.getLanguageCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, value.getLanguageCode());
                }
                if (value.getKeyStr1() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindText(5, value.getKeyStr1());
                }
                if (value.getKeyStr2() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindText(6, value.getKeyStr2());
                }
                if (value.getKeyStr3() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindText(7, value.getKeyStr3());
                }
                if (value.getKeyStr4() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, value.getKeyStr4());
                }
                if (value.getKeyStr5() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindText(9, value.getKeyStr5());
                }
                // Placeholder 10 selects the row to change. It gets the same value as placeholder
                // 1, so the row keeps its own id. For example, an entity with id 7 rewrites row 7
                // and sets its id to 7 again.
                stmt.bindLong(10, value.getId());
            }
        };
    }

    @Override
    public void insertDetail(final VoVideoDetail videoInfo) {
        // The arguments false and true request a writable connection inside a transaction, and the
        // caller's thread waits until the insert finishes.
        DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> runInsertDetail(this, videoInfo, _connection));
    }

    @Override
    public void updateDetail(final VoVideoDetail videoInfo) {
        // Uses the same writable, transactional blocking call as insertDetail, but through the
        // update adapter.
        DBUtil.performBlocking(this.__db, false, true, (SQLiteConnection _connection) -> runUpdateDetail(this, videoInfo, _connection));
    }

    @Override
    public VoVideoDetail getVideoDetailById(final int id) {
        // The arguments true and false request a read-only connection with no transaction. The
        // cast is needed because the lambda result comes back as Object. The result is null when
        // no row has this id.
        return (VoVideoDetail) DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> queryVideoDetailById(id, _connection));
    }

    /**
     * The static helper receives the DAO explicitly so it can reach the adapter field. It returns
     * null only because the blocking call needs a result value.
     */
    public static Object runInsertDetail(VideoDetailDao_Impl videoDetailDao_Impl, VoVideoDetail voVideoDetail, SQLiteConnection _connection) {
        videoDetailDao_Impl.__insertAdapterOfVoVideoDetail.insert(_connection, voVideoDetail);
        return null;
    }

    public static Object runUpdateDetail(VideoDetailDao_Impl videoDetailDao_Impl, VoVideoDetail voVideoDetail, SQLiteConnection _connection) {
        videoDetailDao_Impl.__updateAdapterOfVoVideoDetail.handle(_connection, voVideoDetail);
        return null;
    }

    /**
     * Reads the row whose id matches, mapping only the first row that step() yields. Returns null
     * when there is none. The statement is closed on every path.
     */
    public static VoVideoDetail queryVideoDetailById(int id, SQLiteConnection _connection) {
        VoVideoDetail _result;
        String _sql = "SELECT * FROM videoDetail WHERE id = ?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        // The int id is widened to long because bindLong takes a 64-bit value.
        long idArg = (long) id;
        try {
            _stmt.bindLong(1, idArg);
            // The column indices are looked up by name, so the mapping follows the columns that
            // SELECT * actually returns, not a fixed position.
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            int _cursorIndexOfExpireTime = SQLiteStatementUtil.getColumnIndex(_stmt, "expireTime");
            int _cursorIndexOfJson = SQLiteStatementUtil.getColumnIndex(_stmt, "json");
            int _cursorIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndex(_stmt, "languageCode");
            int _cursorIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
            int _cursorIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
            int _cursorIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
            int _cursorIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
            int _cursorIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
            // step() returns false when no row matched, which leads to the null result below.
            if (_stmt.step()) {
                // The id column is read as a long and narrowed to int to fit the entity
                // constructor.
                int _tmpId = (int) _stmt.getLong(_cursorIndexOfId);
                // Each nullable column is checked with isNull first, so SQL NULL stays Java null
                // instead of becoming 0 or empty text.
                Long _tmpExpireTime = _stmt.isNull(_cursorIndexOfExpireTime) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfExpireTime));
                String _tmpJson = _stmt.isNull(_cursorIndexOfJson) ? null : _stmt.getText(_cursorIndexOfJson);
                String _tmpLanguageCode = _stmt.isNull(_cursorIndexOfLanguageCode) ? null : _stmt.getText(_cursorIndexOfLanguageCode);
                String _tmpKeyStr1 = _stmt.isNull(_cursorIndexOfKeyStr1) ? null : _stmt.getText(_cursorIndexOfKeyStr1);
                String _tmpKeyStr2 = _stmt.isNull(_cursorIndexOfKeyStr2) ? null : _stmt.getText(_cursorIndexOfKeyStr2);
                String _tmpKeyStr3 = _stmt.isNull(_cursorIndexOfKeyStr3) ? null : _stmt.getText(_cursorIndexOfKeyStr3);
                String _tmpKeyStr4 = _stmt.isNull(_cursorIndexOfKeyStr4) ? null : _stmt.getText(_cursorIndexOfKeyStr4);
                String _tmpKeyStr5 = _stmt.isNull(_cursorIndexOfKeyStr5) ? null : _stmt.getText(_cursorIndexOfKeyStr5);
                _result = new VoVideoDetail(_tmpId, _tmpExpireTime, _tmpJson, _tmpLanguageCode, _tmpKeyStr1, _tmpKeyStr2, _tmpKeyStr3, _tmpKeyStr4, _tmpKeyStr5);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even if reading a column throws.
            _stmt.close();
        }
    }

    /**
     * Returns an empty list because every mapped column is read as a plain integer or text value.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
