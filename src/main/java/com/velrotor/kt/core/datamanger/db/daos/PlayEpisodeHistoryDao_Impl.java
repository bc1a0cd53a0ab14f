/*
 * Stores and reads episode play history in the SQLite table playEpisodeHistory, one row per
 * VoPlayEpisodeHistory, using Room's connection API. Each public DAO method builds its query
 * inputs and hands one callback to DBUtil.performBlocking: reads go on a read-only connection
 * outside a transaction, and inserts, updates and deletes go in a writable transaction. The two
 * Flow methods use FlowUtil.createFlow instead, which re-runs the query whenever the table is
 * invalidated. Inside each callback a private static helper prepares the SQL, binds parameters by
 * 1-based index, steps the statement and maps columns by name into new VoPlayEpisodeHistory
 * objects. Every helper passes failures through rethrow, so checked exceptions reach the caller
 * without wrapping.
 */
package com.velrotor.kt.core.datamanger.db.daos;

import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import unnamed.PlayHistoryWriter;
import unnamed.ResultMapper2;

/**
 * Maps VoPlayEpisodeHistory to rows of playEpisodeHistory. Each public method hands one operation
 * to DBUtil.performBlocking. The private static helpers run the SQL on the connection
 * they are given and always close their statement in a finally block.
 */
public final class PlayEpisodeHistoryDao_Impl implements PlayEpisodeHistoryDao {
  /**
   * Database handed to every DBUtil and FlowUtil call; each callback gets a connection from it, so
   * this DAO holds no connection of its own.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every insert; it carries both the INSERT text and
   * the 21-column binding order that must match that text.
   */
  private final EntityInsertAdapter __insertAdapterOfVoPlayEpisodeHistory;

  /**
   * The adapter is built here rather than per call, so the database reference must be valid for
   * the whole lifetime of this object.
   */
  public PlayEpisodeHistoryDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    // The adapter supplies the SQL through createQuery and fills its placeholders through bind;
    // insertAndReturnId in doInsertPlayHistory uses both on the connection it is given.
    this.__insertAdapterOfVoPlayEpisodeHistory = new EntityInsertAdapter() {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a uniqueness constraint instead of throwing.
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity whose id is still 0 does not
        // insert the literal key 0; for an integer primary key SQLite then picks the key itself.
        // The 21 column names and the 21 placeholders line up one-to-one with the bind indexes
        // below.
        return "INSERT OR IGNORE INTO `playEpisodeHistory` (`id`,`episode_id`,`title`,`cover_url`,`episode_num`,`total_episode`,`video_id`,`total_episode_id`,`time_temp`,`update_time`,`play_progress`,`key_str_1`,`key_str_2`,`key_str_3`,`key_str_4`,`key_str_5`,`key_int_1`,`key_int_2`,`key_int_3`,`key_int_4`,`key_int_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields to placeholders 1 to 21 in the column order of the INSERT.
      // Indexes are 1-based, as SQLite requires. Moving a column in the SQL means moving its bind
      // call as well.
      public void bind(final SQLiteStatement statement,
          final VoPlayEpisodeHistory entity) {
        // Index 1 feeds nullif(?, 0): an id of 0 becomes NULL in the row, and any other id is
        // stored as given.
        statement.bindLong(1, (long) entity.getId());
        statement.bindLong(2, (long) entity.getEpisodeId());
        // Nullable text goes through bindNull, because bindText takes a non-null String; a null
        // title becomes SQL NULL rather than the text "null".
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCoverUrl());
        }
        // int getters are widened to long, the only integer bind that SQLiteStatement offers; the
        // read helpers narrow them back with an (int) cast.
        statement.bindLong(5, (long) entity.getEpisodeNum());
        statement.bindLong(6, (long) entity.getTotalEpisode());
        statement.bindLong(7, (long) entity.getVideoId());
        statement.bindLong(8, (long) entity.getTotalEpisodeId());
        // time_temp, update_time and play_progress are already long, so they bind without a cast.
        statement.bindLong(9, entity.getTimeTemp());
        statement.bindLong(10, entity.getUpdateTime());
        statement.bindLong(11, entity.getPlayProgress());
        if (entity.getKeyStr1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getKeyStr1());
        }
        if (entity.getKeyStr2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getKeyStr2());
        }
        if (entity.getKeyStr3() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getKeyStr3());
        }
        if (entity.getKeyStr4() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getKeyStr4());
        }
        if (entity.getKeyStr5() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getKeyStr5());
        }
        // Placeholder 17 is the key_int_1 column; it receives the value of getMediaSource, and
        // indexes 18 to 21 take getKeyInt2 to getKeyInt5.
        statement.bindLong(17, (long) entity.getMediaSource());
        statement.bindLong(18, (long) entity.getKeyInt2());
        statement.bindLong(19, (long) entity.getKeyInt3());
        statement.bindLong(20, (long) entity.getKeyInt4());
        statement.bindLong(21, (long) entity.getKeyInt5());
      }

      // Bridge that satisfies the untyped adapter contract; passing anything other than a
      // VoPlayEpisodeHistory fails here with a ClassCastException.
      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (VoPlayEpisodeHistory) entity);
      }
    };
  }

  /**
   * Each public static call method forwards its arguments and the connection unchanged to a
   * private helper, so the callbacks given to performBlocking can reach those helpers; each
   * returns exactly what its helper returns.
   */
  public static VoPlayEpisodeHistory callGetLatestByVideoId(int videoId, SQLiteConnection _connection) {
    return readLatestByVideoId(videoId, _connection);
  }

  public static List callGetAll(SQLiteConnection _connection) {
    return readAll(_connection);
  }

  public static VoPlayEpisodeHistory callGetByKeyInt2AndEpisodeNum(int keyInt2, SQLiteConnection _connection) {
    return readByKeyInt2AndEpisodeNum(keyInt2, _connection);
  }

  /**
   * Takes the DAO instance because the insert needs the instance's adapter field, unlike the other
   * call methods, which forward to static helpers.
   */
  public static Long callInsertPlayHistory(PlayEpisodeHistoryDao_Impl impl, VoPlayEpisodeHistory history,
      SQLiteConnection _connection) {
    return impl.doInsertPlayHistory(history, _connection);
  }

  /**
   * The sql argument must already hold exactly one placeholder per element of keyInt2s;
   * deletePlayHistoryByKeyInt2s builds it that way before calling.
   */
  public static Object callDeletePlayHistoryByKeyInt2s(String sql, List keyInt2s, SQLiteConnection _connection) {
    return executeDeleteByKeyInt2s(sql, keyInt2s, _connection);
  }

  public static List callSyncGetVideoListByKeyInt3(SQLiteConnection _connection) {
    return readSyncVideoListByKeyInt3(_connection);
  }

  public static Object callDeleteAll(SQLiteConnection _connection) {
    return executeDeleteAll(_connection);
  }

  public static VoPlayEpisodeHistory callGetLatestByKeyInt2(int keyInt2, SQLiteConnection _connection) {
    return readLatestByKeyInt2(keyInt2, _connection);
  }

  /**
   * Arguments reach the helper in the order its UPDATE binds them: progress, then totalDuration,
   * then keyInt2 in the WHERE clause.
   */
  public static Object callUpdatePlayProgressByKeyInt2(long progress, int totalDuration, int keyInt2,
      SQLiteConnection _connection) {
    return executeUpdatePlayProgressByKeyInt2(progress, totalDuration, keyInt2, _connection);
  }

  /**
   * Forwards all six values in the helper's binding order: the four SET values first, then videoId
   * and episodeNum for the WHERE clause.
   */
  public static Object callUpdatePlayHistoryTimeAndTitle(long updateTime, String title, String coverUrl,
      int mediaType, int videoId, int episodeNum, SQLiteConnection _connection) {
    return executeUpdatePlayHistoryTimeAndTitle(updateTime, title, coverUrl, mediaType, videoId, episodeNum,
        _connection);
  }

  public static VoPlayEpisodeHistory callGetByVideoIdAndEpisodeNum(int videoId, int episodeNum,
      SQLiteConnection _connection) {
    return readByVideoIdAndEpisodeNum(videoId, episodeNum, _connection);
  }

  /**
   * Returns null both when no row matches and when the matched play_progress is NULL.
   */
  public static Long callGetProgressByVideoId(int videoId, int episodeNum, SQLiteConnection _connection) {
    return readProgressByVideoId(videoId, episodeNum, _connection);
  }

  public static Object callUpdatePlayProgress(long progress, int videoId, int episodeNum,
      SQLiteConnection _connection) {
    return executeUpdatePlayProgress(progress, videoId, episodeNum, _connection);
  }

  public static Long callGetProgressByKeyInt2(int keyInt2, SQLiteConnection _connection) {
    return readProgressByKeyInt2(keyInt2, _connection);
  }

  public static List callGetVideoListByKeyInt3(SQLiteConnection _connection) {
    return readVideoListByKeyInt3(_connection);
  }

  /**
   * Like callDeletePlayHistoryByKeyInt2s, the sql text must carry one placeholder per element of
   * videoIds.
   */
  public static Object callDeletePlayHistoryByIds(String sql, List videoIds, SQLiteConnection _connection) {
    return executeDeletePlayHistoryByIds(sql, videoIds, _connection);
  }

  /**
   * The boxed Long from the insert is unboxed to long on return, so a null result would throw a
   * NullPointerException here. The false and true arguments ask for a writable connection inside a
   * transaction.
   */
  @Override
  public long insertPlayHistory(final VoPlayEpisodeHistory playHistory) {
    return (Long) DBUtil.performBlocking(db, false, true, (SQLiteConnection _connection) -> callInsertPlayHistory(this, playHistory, _connection));
  }

  @Override
  public void deleteAll() {
    // Runs a ResultMapper2 instance as the callback in a writable transaction; whatever it returns
    // is discarded.
    DBUtil.performBlocking(db, false, true, new ResultMapper2(21));
  }

  /**
   * Deletes every row whose video_id is in the list. The IN clause gets one placeholder per
   * element, and the helper then binds each element in list order.
   */
  @Override
  public void deletePlayHistoryByIds(final List<Integer> videoIds) {
    final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM playEpisodeHistory WHERE video_id IN (");
    final int _inputSize = videoIds.size();
    // appendPlaceholders writes comma-separated question marks; for a list of size 3 the SQL
    // becomes DELETE FROM playEpisodeHistory WHERE video_id IN (?,?,?). An empty list gives IN (),
    // which SQLite accepts and which matches no row, so nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text is built from the same list that the helper binds, so the placeholder count and
    // the bound value count agree as long as the list is not changed between these two steps.
    DBUtil.performBlocking(db, false, true, (SQLiteConnection _connection) -> callDeletePlayHistoryByIds(_sql, videoIds, _connection));
  }

  @Override
  public void deletePlayHistoryByKeyInt2s(final List<Integer> keyInt2s) {
    // Same scheme as deletePlayHistoryByIds, but it matches key_int_2 instead of video_id.
    final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM playEpisodeHistory WHERE key_int_2 IN (");
    final int _inputSize = keyInt2s.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Runs in a writable transaction, so all matching rows are deleted together or, on failure,
    // none are.
    DBUtil.performBlocking(db, false, true, (SQLiteConnection _connection) -> callDeletePlayHistoryByKeyInt2s(_sql, keyInt2s, _connection));
  }

  /**
   * Returns a cold Flow that re-runs its ResultMapper2 callback whenever the playEpisodeHistory
   * table is reported as changed; the false argument means the query is not wrapped in a
   * transaction.
   */
  @Override
  public Flow getAll() {
    return (Flow) FlowUtil.createFlow(db, false, new String[] {"playEpisodeHistory"}, new ResultMapper2(20));
  }

  @Override
  public Flow getVideoListByKeyInt3() {
    // Also watches only playEpisodeHistory, so a write to any other table does not re-emit this
    // Flow.
    return (Flow) FlowUtil.createFlow(db, false, new String[] {"playEpisodeHistory"}, new ResultMapper2(19));
  }

  @Override
  public List<VoPlayEpisodeHistory> syncGetVideoListByKeyInt3() {
    // One-shot blocking read on a read-only connection outside a transaction; the unchecked cast
    // trusts the callback to return a List.
    return (List<VoPlayEpisodeHistory>) DBUtil.performBlocking(db, true, false, new ResultMapper2(22));
  }

  @Override
  public VoPlayEpisodeHistory getLatestByKeyInt2(final int keyInt2) {
    // Returns null when no row has this key_int_2; otherwise the row with the largest update_time.
    return (VoPlayEpisodeHistory) DBUtil.performBlocking(db, true, false, (SQLiteConnection _connection) -> callGetLatestByKeyInt2(keyInt2, _connection));
  }

  @Override
  public VoPlayEpisodeHistory getLatestByVideoId(final int videoId) {
    // Returns null when the video has no rows; otherwise the most recently updated row for it.
    return (VoPlayEpisodeHistory) DBUtil.performBlocking(db, true, false, (SQLiteConnection _connection) -> callGetLatestByVideoId(videoId, _connection));
  }

  @Override
  public VoPlayEpisodeHistory getByKeyInt2AndEpisodeNum(final int keyInt2) {
    // Only keyInt2 is passed on, and the helper's query filters on key_int_2 alone.
    return (VoPlayEpisodeHistory) DBUtil.performBlocking(db, true, false, (SQLiteConnection _connection) -> callGetByKeyInt2AndEpisodeNum(keyInt2, _connection));
  }

  @Override
  public VoPlayEpisodeHistory getByVideoIdAndEpisodeNum(final int videoId, final int episodeNum) {
    // Returns null when no row has both this videoId and this episodeNum.
    return (VoPlayEpisodeHistory) DBUtil.performBlocking(db, true, false, (SQLiteConnection _connection) -> callGetByVideoIdAndEpisodeNum(videoId, episodeNum, _connection));
  }

  @Override
  public Long getProgressByKeyInt2(final int keyInt2) {
    // Boxed Long return so that "no row" and a NULL progress can both be reported as null.
    return (Long) DBUtil.performBlocking(db, true, false, (SQLiteConnection _connection) -> callGetProgressByKeyInt2(keyInt2, _connection));
  }

  @Override
  public Long getProgressByVideoId(final int videoId, final int episodeNum) {
    // As with getProgressByKeyInt2, a null result covers both a missing row and a NULL
    // play_progress.
    return (Long) DBUtil.performBlocking(db, true, false, (SQLiteConnection _connection) -> callGetProgressByVideoId(videoId, episodeNum, _connection));
  }

  @Override
  public void updatePlayProgress(final int videoId, final int episodeNum, final long progress) {
    // Parameters are reordered for the helper, which binds progress first; a pair with no matching
    // row changes nothing and raises no error.
    DBUtil.performBlocking(db, false, true, (SQLiteConnection _connection) -> callUpdatePlayProgress(progress, videoId, episodeNum, _connection));
  }

  @Override
  public void updatePlayHistoryTimeAndTitle(final int videoId, final int episodeNum,
      final long updateTime, final String title, final String coverUrl, final int mediaType) {
    // Runs a PlayHistoryWriter built from this method's arguments in a writable transaction; the
    // constructor takes them in a different order from this method's parameters.
    DBUtil.performBlocking(db, false, true, new PlayHistoryWriter(mediaType, videoId, updateTime, title, coverUrl, episodeNum));
  }

  @Override
  public void updatePlayHistoryTimeAndTitleByKeyInt2(final int keyInt2, final long updateTime,
      final String title, final String coverUrl, final String keyStr3) {
    // An anonymous Function1 plays the same role as the lambdas elsewhere: it receives the
    // transaction's connection and returns the helper's null result.
    DBUtil.performBlocking(db, false, true, new Function1<SQLiteConnection, Object>() {
      @Override
      public Object invoke(SQLiteConnection _connection) {
        return PlayEpisodeHistoryDao_Impl.executeUpdatePlayHistoryTimeAndTitleByKeyInt2(updateTime, title, coverUrl, keyStr3, keyInt2, _connection);
      }
    });
  }

  @Override
  public void updatePlayProgressByKeyInt2(final int keyInt2, final int totalDuration,
      final long progress) {
    // totalDuration is forwarded along with the progress, and the helper stores both in one
    // UPDATE.
    DBUtil.performBlocking(db, false, true, (SQLiteConnection _connection) -> callUpdatePlayProgressByKeyInt2(progress, totalDuration, keyInt2, _connection));
  }

  /**
   * Delegates to the adapter, which prepares the INSERT, calls bind with this item and returns the
   * id value it reads back, boxed as a Long.
   */
  private Long doInsertPlayHistory(final VoPlayEpisodeHistory item,
      final SQLiteConnection _connection) {
    return __insertAdapterOfVoPlayEpisodeHistory.insertAndReturnId(_connection, item);
  }

  /**
   * Removes every row of the table in a single statement; the caller supplies the transaction.
   */
  private static Object executeDeleteAll(final SQLiteConnection _connection) {
    try {
      final String _sql = "DELETE FROM playEpisodeHistory";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no rows, so one step runs it to completion; its boolean result is not
        // needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // Returns null because the callback contract expects an Object, even for statements that
      // produce nothing.
      return null;
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Binds each list element to the next placeholder of the prepared IN clause; the sql must have
   * been built with exactly videoIds.size() placeholders.
   */
  private static Object executeDeletePlayHistoryByIds(final String sql, final List<Integer> videoIds,
      final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        // Placeholder indexes start at 1, not 0, and advance once per element, null or not, so
        // position k in the list binds to index k + 1.
        int _argIndex = 1;
        for (Integer _item : videoIds) {
          // A null element binds SQL NULL; video_id IN (NULL) is never true, so a null entry
          // deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, (long) _item);
          }
          _argIndex++;
        }
        // One step executes the whole DELETE, however many rows it removes.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Same binding loop as executeDeletePlayHistoryByIds, applied to key_int_2 values.
   */
  private static Object executeDeleteByKeyInt2s(final String sql, final List<Integer> keyInt2s,
      final SQLiteConnection _connection) {
    try {
      final SQLiteStatement _stmt = _connection.prepare(sql);
      try {
        int _argIndex = 1;
        // Each element takes the next 1-based placeholder, and a null element binds NULL, which
        // matches no row.
        for (Integer _item : keyInt2s) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, (long) _item);
          }
          _argIndex++;
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Returns the latest row of each group of history rows, newest first, as a mutable ArrayList; an
   * empty table yields an empty list, not null.
   */
  private static List readAll(final SQLiteConnection _connection) {
    try {
      // For each row p1 the subquery takes every row sharing its nonzero video_id or its nonzero
      // key_int_2, orders them by update_time and then by id, both descending, and keeps p1 only
      // if it is that first row. Example: id 1 (video 5, time 100), id 2 (video 5, time 200), id 3
      // (video 0, key_int_2 9, time 150) gives ids 2 then 3. A row with both keys 0 makes the
      // subquery empty, and p1.id = NULL is never true, so that row is dropped.
      final String _sql = "\n"
              + "        SELECT * FROM playEpisodeHistory p1\n"
              + "        WHERE p1.id = (\n"
              + "            SELECT p2.id FROM playEpisodeHistory p2\n"
              + "            WHERE (p2.video_id = p1.video_id AND p1.video_id != 0) \n"
              + "               OR (p2.key_int_2 = p1.key_int_2 AND p1.key_int_2 != 0)\n"
              + "            ORDER BY p2.update_time DESC, p2.id DESC\n"
              + "            LIMIT 1\n"
              + "        )\n"
              + "        ORDER BY p1.update_time DESC\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop, so each row reads by index
        // and the order of columns in SELECT * does not matter.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "cover_url");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_num");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndex(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndex(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndex(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
        final int _columnIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_4");
        final int _columnIndexOfKeyInt5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_5");
        // Collects every row that passes the filter, in the query's update_time DESC order.
        final List<VoPlayEpisodeHistory> _result = new ArrayList<VoPlayEpisodeHistory>();
        // step returns true while a row is available and false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          final VoPlayEpisodeHistory _item;
          final int _tmpId;
          // Integer columns are read as 64-bit and narrowed to int; a value outside the int range
          // would wrap. A NULL in an integer column reads as 0, since these reads do not check
          // isNull.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final String _tmpTitle;
          // Text columns are checked with isNull first so that SQL NULL becomes a Java null
          // instead of going through getText.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final int _tmpEpisodeNum;
          _tmpEpisodeNum = (int) (_stmt.getLong(_columnIndexOfEpisodeNum));
          final int _tmpTotalEpisode;
          _tmpTotalEpisode = (int) (_stmt.getLong(_columnIndexOfTotalEpisode));
          final int _tmpVideoId;
          _tmpVideoId = (int) (_stmt.getLong(_columnIndexOfVideoId));
          final int _tmpTotalEpisodeId;
          _tmpTotalEpisodeId = (int) (_stmt.getLong(_columnIndexOfTotalEpisodeId));
          final long _tmpTimeTemp;
          // Long columns are copied without narrowing, so the full 64-bit range is kept.
          _tmpTimeTemp = _stmt.getLong(_columnIndexOfTimeTemp);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final long _tmpPlayProgress;
          _tmpPlayProgress = _stmt.getLong(_columnIndexOfPlayProgress);
          final String _tmpKeyStr1;
          if (_stmt.isNull(_columnIndexOfKeyStr1)) {
            _tmpKeyStr1 = null;
          } else {
            _tmpKeyStr1 = _stmt.getText(_columnIndexOfKeyStr1);
          }
          final String _tmpKeyStr2;
          if (_stmt.isNull(_columnIndexOfKeyStr2)) {
            _tmpKeyStr2 = null;
          } else {
            _tmpKeyStr2 = _stmt.getText(_columnIndexOfKeyStr2);
          }
          final String _tmpKeyStr3;
          if (_stmt.isNull(_columnIndexOfKeyStr3)) {
            _tmpKeyStr3 = null;
          } else {
            _tmpKeyStr3 = _stmt.getText(_columnIndexOfKeyStr3);
          }
          final String _tmpKeyStr4;
          if (_stmt.isNull(_columnIndexOfKeyStr4)) {
            _tmpKeyStr4 = null;
          } else {
            _tmpKeyStr4 = _stmt.getText(_columnIndexOfKeyStr4);
          }
          final String _tmpKeyStr5;
          if (_stmt.isNull(_columnIndexOfKeyStr5)) {
            _tmpKeyStr5 = null;
          } else {
            _tmpKeyStr5 = _stmt.getText(_columnIndexOfKeyStr5);
          }
          final int _tmpKeyInt1;
          _tmpKeyInt1 = (int) (_stmt.getLong(_columnIndexOfKeyInt1));
          final int _tmpKeyInt2;
          _tmpKeyInt2 = (int) (_stmt.getLong(_columnIndexOfKeyInt2));
          final int _tmpKeyInt3;
          _tmpKeyInt3 = (int) (_stmt.getLong(_columnIndexOfKeyInt3));
          final int _tmpKeyInt4;
          _tmpKeyInt4 = (int) (_stmt.getLong(_columnIndexOfKeyInt4));
          final int _tmpKeyInt5;
          _tmpKeyInt5 = (int) (_stmt.getLong(_columnIndexOfKeyInt5));
          // The constructor takes the 21 values in table-column order, the same order the insert
          // adapter binds them.
          _item = new VoPlayEpisodeHistory(_tmpId,_tmpEpisodeId,_tmpTitle,_tmpCoverUrl,_tmpEpisodeNum,_tmpTotalEpisode,_tmpVideoId,_tmpTotalEpisodeId,_tmpTimeTemp,_tmpUpdateTime,_tmpPlayProgress,_tmpKeyStr1,_tmpKeyStr2,_tmpKeyStr3,_tmpKeyStr4,_tmpKeyStr5,_tmpKeyInt1,_tmpKeyInt2,_tmpKeyInt3,_tmpKeyInt4,_tmpKeyInt5);
          _result.add(_item);
        }
        // Returned before the finally block closes the statement; the list holds its own copies of
        // the values, so closing does not affect it.
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Keeps the latest row for each nonzero video_id, newest first; rows whose video_id is 0 never
   * appear.
   */
  private static List readVideoListByKeyInt3(final SQLiteConnection _connection) {
    try {
      // Like the query in readAll but grouped only by video_id. Example: ids 1 and 2 for video 7
      // at times 300 and 300 tie on update_time, so id DESC picks id 2 and id 1 is dropped.
      final String _sql = "\n"
              + "        SELECT * FROM playEpisodeHistory p1\n"
              + "        WHERE p1.id = (\n"
              + "            SELECT p2.id FROM playEpisodeHistory p2\n"
              + "            WHERE (p2.video_id = p1.video_id AND p1.video_id != 0)\n"
              + "            ORDER BY p2.update_time DESC, p2.id DESC\n"
              + "            LIMIT 1\n"
              + "        )\n"
              + "        ORDER BY p1.update_time DESC\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "cover_url");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_num");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndex(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndex(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndex(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
        final int _columnIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_4");
        final int _columnIndexOfKeyInt5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_5");
        final List<VoPlayEpisodeHistory> _result = new ArrayList<VoPlayEpisodeHistory>();
        while (_stmt.step()) {
          final VoPlayEpisodeHistory _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final int _tmpEpisodeNum;
          _tmpEpisodeNum = (int) (_stmt.getLong(_columnIndexOfEpisodeNum));
          final int _tmpTotalEpisode;
          _tmpTotalEpisode = (int) (_stmt.getLong(_columnIndexOfTotalEpisode));
          final int _tmpVideoId;
          _tmpVideoId = (int) (_stmt.getLong(_columnIndexOfVideoId));
          final int _tmpTotalEpisodeId;
          _tmpTotalEpisodeId = (int) (_stmt.getLong(_columnIndexOfTotalEpisodeId));
          final long _tmpTimeTemp;
          _tmpTimeTemp = _stmt.getLong(_columnIndexOfTimeTemp);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final long _tmpPlayProgress;
          _tmpPlayProgress = _stmt.getLong(_columnIndexOfPlayProgress);
          final String _tmpKeyStr1;
          if (_stmt.isNull(_columnIndexOfKeyStr1)) {
            _tmpKeyStr1 = null;
          } else {
            _tmpKeyStr1 = _stmt.getText(_columnIndexOfKeyStr1);
          }
          final String _tmpKeyStr2;
          if (_stmt.isNull(_columnIndexOfKeyStr2)) {
            _tmpKeyStr2 = null;
          } else {
            _tmpKeyStr2 = _stmt.getText(_columnIndexOfKeyStr2);
          }
          final String _tmpKeyStr3;
          if (_stmt.isNull(_columnIndexOfKeyStr3)) {
            _tmpKeyStr3 = null;
          } else {
            _tmpKeyStr3 = _stmt.getText(_columnIndexOfKeyStr3);
          }
          final String _tmpKeyStr4;
          if (_stmt.isNull(_columnIndexOfKeyStr4)) {
            _tmpKeyStr4 = null;
          } else {
            _tmpKeyStr4 = _stmt.getText(_columnIndexOfKeyStr4);
          }
          final String _tmpKeyStr5;
          if (_stmt.isNull(_columnIndexOfKeyStr5)) {
            _tmpKeyStr5 = null;
          } else {
            _tmpKeyStr5 = _stmt.getText(_columnIndexOfKeyStr5);
          }
          final int _tmpKeyInt1;
          _tmpKeyInt1 = (int) (_stmt.getLong(_columnIndexOfKeyInt1));
          final int _tmpKeyInt2;
          _tmpKeyInt2 = (int) (_stmt.getLong(_columnIndexOfKeyInt2));
          final int _tmpKeyInt3;
          _tmpKeyInt3 = (int) (_stmt.getLong(_columnIndexOfKeyInt3));
          final int _tmpKeyInt4;
          _tmpKeyInt4 = (int) (_stmt.getLong(_columnIndexOfKeyInt4));
          final int _tmpKeyInt5;
          _tmpKeyInt5 = (int) (_stmt.getLong(_columnIndexOfKeyInt5));
          _item = new VoPlayEpisodeHistory(_tmpId,_tmpEpisodeId,_tmpTitle,_tmpCoverUrl,_tmpEpisodeNum,_tmpTotalEpisode,_tmpVideoId,_tmpTotalEpisodeId,_tmpTimeTemp,_tmpUpdateTime,_tmpPlayProgress,_tmpKeyStr1,_tmpKeyStr2,_tmpKeyStr3,_tmpKeyStr4,_tmpKeyStr5,_tmpKeyInt1,_tmpKeyInt2,_tmpKeyInt3,_tmpKeyInt4,_tmpKeyInt5);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Runs the same query and mapping as readVideoListByKeyInt3; the two are kept as separate
   * copies, so a change to the SQL or mapping in one is not picked up by the other.
   */
  private static List readSyncVideoListByKeyInt3(final SQLiteConnection _connection) {
    try {
      // Same video_id grouping as readVideoListByKeyInt3: one newest row per nonzero video_id,
      // ordered by update_time descending.
      final String _sql = "\n"
              + "        SELECT * FROM playEpisodeHistory p1\n"
              + "        WHERE p1.id = (\n"
              + "            SELECT p2.id FROM playEpisodeHistory p2\n"
              + "            WHERE (p2.video_id = p1.video_id AND p1.video_id != 0)\n"
              + "            ORDER BY p2.update_time DESC, p2.id DESC\n"
              + "            LIMIT 1\n"
              + "        )\n"
              + "        ORDER BY p1.update_time DESC\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "cover_url");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_num");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndex(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndex(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndex(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
        final int _columnIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_4");
        final int _columnIndexOfKeyInt5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_5");
        final List<VoPlayEpisodeHistory> _result = new ArrayList<VoPlayEpisodeHistory>();
        while (_stmt.step()) {
          final VoPlayEpisodeHistory _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpEpisodeId;
          _tmpEpisodeId = (int) (_stmt.getLong(_columnIndexOfEpisodeId));
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final int _tmpEpisodeNum;
          _tmpEpisodeNum = (int) (_stmt.getLong(_columnIndexOfEpisodeNum));
          final int _tmpTotalEpisode;
          _tmpTotalEpisode = (int) (_stmt.getLong(_columnIndexOfTotalEpisode));
          final int _tmpVideoId;
          _tmpVideoId = (int) (_stmt.getLong(_columnIndexOfVideoId));
          final int _tmpTotalEpisodeId;
          _tmpTotalEpisodeId = (int) (_stmt.getLong(_columnIndexOfTotalEpisodeId));
          final long _tmpTimeTemp;
          _tmpTimeTemp = _stmt.getLong(_columnIndexOfTimeTemp);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final long _tmpPlayProgress;
          _tmpPlayProgress = _stmt.getLong(_columnIndexOfPlayProgress);
          final String _tmpKeyStr1;
          if (_stmt.isNull(_columnIndexOfKeyStr1)) {
            _tmpKeyStr1 = null;
          } else {
            _tmpKeyStr1 = _stmt.getText(_columnIndexOfKeyStr1);
          }
          final String _tmpKeyStr2;
          if (_stmt.isNull(_columnIndexOfKeyStr2)) {
            _tmpKeyStr2 = null;
          } else {
            _tmpKeyStr2 = _stmt.getText(_columnIndexOfKeyStr2);
          }
          final String _tmpKeyStr3;
          if (_stmt.isNull(_columnIndexOfKeyStr3)) {
            _tmpKeyStr3 = null;
          } else {
            _tmpKeyStr3 = _stmt.getText(_columnIndexOfKeyStr3);
          }
          final String _tmpKeyStr4;
          if (_stmt.isNull(_columnIndexOfKeyStr4)) {
            _tmpKeyStr4 = null;
          } else {
            _tmpKeyStr4 = _stmt.getText(_columnIndexOfKeyStr4);
          }
          final String _tmpKeyStr5;
          if (_stmt.isNull(_columnIndexOfKeyStr5)) {
            _tmpKeyStr5 = null;
          } else {
            _tmpKeyStr5 = _stmt.getText(_columnIndexOfKeyStr5);
          }
          final int _tmpKeyInt1;
          _tmpKeyInt1 = (int) (_stmt.getLong(_columnIndexOfKeyInt1));
          final int _tmpKeyInt2;
          _tmpKeyInt2 = (int) (_stmt.getLong(_columnIndexOfKeyInt2));
          final int _tmpKeyInt3;
          _tmpKeyInt3 = (int) (_stmt.getLong(_columnIndexOfKeyInt3));
          final int _tmpKeyInt4;
          _tmpKeyInt4 = (int) (_stmt.getLong(_columnIndexOfKeyInt4));
          final int _tmpKeyInt5;
          _tmpKeyInt5 = (int) (_stmt.getLong(_columnIndexOfKeyInt5));
          _item = new VoPlayEpisodeHistory(_tmpId,_tmpEpisodeId,_tmpTitle,_tmpCoverUrl,_tmpEpisodeNum,_tmpTotalEpisode,_tmpVideoId,_tmpTotalEpisodeId,_tmpTimeTemp,_tmpUpdateTime,_tmpPlayProgress,_tmpKeyStr1,_tmpKeyStr2,_tmpKeyStr3,_tmpKeyStr4,_tmpKeyStr5,_tmpKeyInt1,_tmpKeyInt2,_tmpKeyInt3,_tmpKeyInt4,_tmpKeyInt5);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Returns the single most recently updated row for videoId, or null when none exists.
   */
  private static VoPlayEpisodeHistory readLatestByVideoId(final int videoId,
      final SQLiteConnection _connection) {
    try {
      // ORDER BY update_time DESC with LIMIT 1 picks the newest row; with no id tiebreak, which of
      // two rows with equal update_time is returned is up to SQLite.
      final String _sql = "\n"
              + "        SELECT * FROM playEpisodeHistory \n"
              + "        WHERE video_id = ? \n"
              + "        ORDER BY update_time DESC \n"
              + "        LIMIT 1\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        // videoId is the only parameter and goes to placeholder 1.
        _stmt.bindLong(_argIndex, (long) videoId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "cover_url");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_num");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndex(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndex(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndex(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
        final int _columnIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_4");
        final int _columnIndexOfKeyInt5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_5");
        // Assigned on both branches so that exactly one object or null comes back.
        final VoPlayEpisodeHistory _result;
        // Only the first step is used; LIMIT 1 means there is never a second row.
        if (_stmt.step()) {
          _result = new VoPlayEpisodeHistory((int) (_stmt.getLong(_columnIndexOfId)),(int) (_stmt.getLong(_columnIndexOfEpisodeId)),_stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle),_stmt.isNull(_columnIndexOfCoverUrl) ? null : _stmt.getText(_columnIndexOfCoverUrl),(int) (_stmt.getLong(_columnIndexOfEpisodeNum)),(int) (_stmt.getLong(_columnIndexOfTotalEpisode)),(int) (_stmt.getLong(_columnIndexOfVideoId)),(int) (_stmt.getLong(_columnIndexOfTotalEpisodeId)),_stmt.getLong(_columnIndexOfTimeTemp),_stmt.getLong(_columnIndexOfUpdateTime),_stmt.getLong(_columnIndexOfPlayProgress),_stmt.isNull(_columnIndexOfKeyStr1) ? null : _stmt.getText(_columnIndexOfKeyStr1),_stmt.isNull(_columnIndexOfKeyStr2) ? null : _stmt.getText(_columnIndexOfKeyStr2),_stmt.isNull(_columnIndexOfKeyStr3) ? null : _stmt.getText(_columnIndexOfKeyStr3),_stmt.isNull(_columnIndexOfKeyStr4) ? null : _stmt.getText(_columnIndexOfKeyStr4),_stmt.isNull(_columnIndexOfKeyStr5) ? null : _stmt.getText(_columnIndexOfKeyStr5),(int) (_stmt.getLong(_columnIndexOfKeyInt1)),(int) (_stmt.getLong(_columnIndexOfKeyInt2)),(int) (_stmt.getLong(_columnIndexOfKeyInt3)),(int) (_stmt.getLong(_columnIndexOfKeyInt4)),(int) (_stmt.getLong(_columnIndexOfKeyInt5)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Same lookup as readLatestByVideoId, keyed on key_int_2 instead of video_id.
   */
  private static VoPlayEpisodeHistory readLatestByKeyInt2(final int keyInt2,
      final SQLiteConnection _connection) {
    try {
      // Newest row by update_time among those with this key_int_2; an empty match gives null.
      final String _sql = "\n"
              + "        SELECT * FROM playEpisodeHistory \n"
              + "        WHERE key_int_2 = ? \n"
              + "        ORDER BY update_time DESC \n"
              + "        LIMIT 1\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) keyInt2);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "cover_url");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_num");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndex(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndex(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndex(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
        final int _columnIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_4");
        final int _columnIndexOfKeyInt5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_5");
        final VoPlayEpisodeHistory _result;
        if (_stmt.step()) {
          _result = new VoPlayEpisodeHistory((int) (_stmt.getLong(_columnIndexOfId)),(int) (_stmt.getLong(_columnIndexOfEpisodeId)),_stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle),_stmt.isNull(_columnIndexOfCoverUrl) ? null : _stmt.getText(_columnIndexOfCoverUrl),(int) (_stmt.getLong(_columnIndexOfEpisodeNum)),(int) (_stmt.getLong(_columnIndexOfTotalEpisode)),(int) (_stmt.getLong(_columnIndexOfVideoId)),(int) (_stmt.getLong(_columnIndexOfTotalEpisodeId)),_stmt.getLong(_columnIndexOfTimeTemp),_stmt.getLong(_columnIndexOfUpdateTime),_stmt.getLong(_columnIndexOfPlayProgress),_stmt.isNull(_columnIndexOfKeyStr1) ? null : _stmt.getText(_columnIndexOfKeyStr1),_stmt.isNull(_columnIndexOfKeyStr2) ? null : _stmt.getText(_columnIndexOfKeyStr2),_stmt.isNull(_columnIndexOfKeyStr3) ? null : _stmt.getText(_columnIndexOfKeyStr3),_stmt.isNull(_columnIndexOfKeyStr4) ? null : _stmt.getText(_columnIndexOfKeyStr4),_stmt.isNull(_columnIndexOfKeyStr5) ? null : _stmt.getText(_columnIndexOfKeyStr5),(int) (_stmt.getLong(_columnIndexOfKeyInt1)),(int) (_stmt.getLong(_columnIndexOfKeyInt2)),(int) (_stmt.getLong(_columnIndexOfKeyInt3)),(int) (_stmt.getLong(_columnIndexOfKeyInt4)),(int) (_stmt.getLong(_columnIndexOfKeyInt5)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Matches on key_int_2 only; episode number is not part of the query.
   */
  private static VoPlayEpisodeHistory readByKeyInt2AndEpisodeNum(final int keyInt2,
      final SQLiteConnection _connection) {
    try {
      // No ORDER BY or LIMIT: when several rows share the key_int_2, only the first row SQLite
      // returns is mapped, and which one that is the query does not fix.
      final String _sql = "SELECT * FROM playEpisodeHistory WHERE key_int_2 = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) keyInt2);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "cover_url");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_num");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndex(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndex(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndex(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
        final int _columnIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_4");
        final int _columnIndexOfKeyInt5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_5");
        final VoPlayEpisodeHistory _result;
        if (_stmt.step()) {
          _result = new VoPlayEpisodeHistory((int) (_stmt.getLong(_columnIndexOfId)),(int) (_stmt.getLong(_columnIndexOfEpisodeId)),_stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle),_stmt.isNull(_columnIndexOfCoverUrl) ? null : _stmt.getText(_columnIndexOfCoverUrl),(int) (_stmt.getLong(_columnIndexOfEpisodeNum)),(int) (_stmt.getLong(_columnIndexOfTotalEpisode)),(int) (_stmt.getLong(_columnIndexOfVideoId)),(int) (_stmt.getLong(_columnIndexOfTotalEpisodeId)),_stmt.getLong(_columnIndexOfTimeTemp),_stmt.getLong(_columnIndexOfUpdateTime),_stmt.getLong(_columnIndexOfPlayProgress),_stmt.isNull(_columnIndexOfKeyStr1) ? null : _stmt.getText(_columnIndexOfKeyStr1),_stmt.isNull(_columnIndexOfKeyStr2) ? null : _stmt.getText(_columnIndexOfKeyStr2),_stmt.isNull(_columnIndexOfKeyStr3) ? null : _stmt.getText(_columnIndexOfKeyStr3),_stmt.isNull(_columnIndexOfKeyStr4) ? null : _stmt.getText(_columnIndexOfKeyStr4),_stmt.isNull(_columnIndexOfKeyStr5) ? null : _stmt.getText(_columnIndexOfKeyStr5),(int) (_stmt.getLong(_columnIndexOfKeyInt1)),(int) (_stmt.getLong(_columnIndexOfKeyInt2)),(int) (_stmt.getLong(_columnIndexOfKeyInt3)),(int) (_stmt.getLong(_columnIndexOfKeyInt4)),(int) (_stmt.getLong(_columnIndexOfKeyInt5)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Looks up the row for one episode of one video and returns null when none exists.
   */
  private static VoPlayEpisodeHistory readByVideoIdAndEpisodeNum(final int videoId,
      final int episodeNum, final SQLiteConnection _connection) {
    try {
      // If several rows share this video_id and episode_num, only the first row SQLite returns is
      // mapped; the query does not choose among them.
      final String _sql = "SELECT * FROM playEpisodeHistory WHERE video_id = ? AND episode_num = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // videoId binds to placeholder 1 and episodeNum to placeholder 2, matching their order in
        // the WHERE clause.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) videoId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) episodeNum);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "cover_url");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(_stmt, "episode_num");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndex(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndex(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndex(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndex(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_4");
        final int _columnIndexOfKeyStr5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_str_5");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_4");
        final int _columnIndexOfKeyInt5 = SQLiteStatementUtil.getColumnIndex(_stmt, "key_int_5");
        final VoPlayEpisodeHistory _result;
        if (_stmt.step()) {
          _result = new VoPlayEpisodeHistory((int) (_stmt.getLong(_columnIndexOfId)),(int) (_stmt.getLong(_columnIndexOfEpisodeId)),_stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle),_stmt.isNull(_columnIndexOfCoverUrl) ? null : _stmt.getText(_columnIndexOfCoverUrl),(int) (_stmt.getLong(_columnIndexOfEpisodeNum)),(int) (_stmt.getLong(_columnIndexOfTotalEpisode)),(int) (_stmt.getLong(_columnIndexOfVideoId)),(int) (_stmt.getLong(_columnIndexOfTotalEpisodeId)),_stmt.getLong(_columnIndexOfTimeTemp),_stmt.getLong(_columnIndexOfUpdateTime),_stmt.getLong(_columnIndexOfPlayProgress),_stmt.isNull(_columnIndexOfKeyStr1) ? null : _stmt.getText(_columnIndexOfKeyStr1),_stmt.isNull(_columnIndexOfKeyStr2) ? null : _stmt.getText(_columnIndexOfKeyStr2),_stmt.isNull(_columnIndexOfKeyStr3) ? null : _stmt.getText(_columnIndexOfKeyStr3),_stmt.isNull(_columnIndexOfKeyStr4) ? null : _stmt.getText(_columnIndexOfKeyStr4),_stmt.isNull(_columnIndexOfKeyStr5) ? null : _stmt.getText(_columnIndexOfKeyStr5),(int) (_stmt.getLong(_columnIndexOfKeyInt1)),(int) (_stmt.getLong(_columnIndexOfKeyInt2)),(int) (_stmt.getLong(_columnIndexOfKeyInt3)),(int) (_stmt.getLong(_columnIndexOfKeyInt4)),(int) (_stmt.getLong(_columnIndexOfKeyInt5)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Reads one column instead of mapping a whole entity, so there is no name lookup and the value
   * is read at position 0.
   */
  private static Long readProgressByKeyInt2(final int keyInt2, final SQLiteConnection _connection) {
    try {
      // Without ORDER BY, several rows sharing key_int_2 leave the progress to whichever row
      // SQLite returns first.
      final String _sql = "SELECT play_progress FROM playEpisodeHistory WHERE key_int_2 = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) keyInt2);
        final Long _result;
        // false from step means no row matched, which is reported as null.
        if (_stmt.step()) {
          // A NULL progress is also reported as null; otherwise getLong is boxed into the Long
          // result.
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Same single-column read as readProgressByKeyInt2, filtered by video_id and episode_num.
   */
  private static Long readProgressByVideoId(final int videoId, final int episodeNum,
      final SQLiteConnection _connection) {
    try {
      final String _sql = "SELECT play_progress FROM playEpisodeHistory WHERE video_id = ? AND episode_num = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Parameter order follows the WHERE clause: videoId at 1, episodeNum at 2.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long) videoId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) episodeNum);
        final Long _result;
        // Zero matching rows and a NULL play_progress both yield null, so callers cannot tell the
        // two apart.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getLong(0);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Sets play_progress on every row that matches both videoId and episodeNum; zero matches leave
   * the table unchanged.
   */
  private static Object executeUpdatePlayProgress(final long progress, final int videoId,
      final int episodeNum, final SQLiteConnection _connection) {
    try {
      // The UPDATE never inserts, so progress for an episode with no row is silently discarded.
      final String _sql = "UPDATE playEpisodeHistory SET play_progress = ? WHERE video_id = ? AND episode_num = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // progress binds first because its placeholder comes first in the SET clause; the WHERE
        // values follow at 2 and 3.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) videoId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, (long) episodeNum);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Overwrites update_time, title, cover_url and key_int_5 on the rows for one episode of a video;
   * mediaSource is the value written to key_int_5.
   */
  private static Object executeUpdatePlayHistoryTimeAndTitle(final long nowTime, final String title,
      final String coverImg, final int mediaSource, final int videoId, final int episodeNum,
      final SQLiteConnection _connection) {
    try {
      // All four SET values are replaced, so passing a null title or cover stores NULL over the
      // existing value instead of leaving it unchanged.
      final String _sql = "UPDATE playEpisodeHistory SET update_time = ?, title = ?, cover_url = ?, key_int_5 = ? WHERE video_id = ? AND episode_num = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, nowTime);
        _argIndex = 2;
        // Nullable strings bind NULL explicitly, because bindText takes a non-null value.
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, title);
        }
        _argIndex = 3;
        if (coverImg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, coverImg);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, (long) mediaSource);
        // The WHERE values come last, at 5 and 6, after the four SET values.
        _argIndex = 5;
        _stmt.bindLong(_argIndex, (long) videoId);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, (long) episodeNum);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Same kind of update as executeUpdatePlayHistoryTimeAndTitle, but it selects rows by key_int_2
   * and writes key_str_3 instead of key_int_5.
   */
  private static Object executeUpdatePlayHistoryTimeAndTitleByKeyInt2(final long nowTime,
      final String title, final String coverImg, final String keyStr3, final int keyInt2,
      final SQLiteConnection _connection) {
    try {
      // Every row with this key_int_2 is updated; when none exists, nothing is written and no
      // error is raised.
      final String _sql = "UPDATE playEpisodeHistory SET update_time = ?, title = ?, cover_url = ?, key_str_3 = ? WHERE key_int_2 = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, nowTime);
        _argIndex = 2;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, title);
        }
        _argIndex = 3;
        if (coverImg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, coverImg);
        }
        _argIndex = 4;
        // keyStr3 follows the same null rule as title and cover: null stores SQL NULL.
        if (keyStr3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, keyStr3);
        }
        _argIndex = 5;
        // keyInt2 is the only WHERE value, so it takes the last placeholder, 5.
        _stmt.bindLong(_argIndex, (long) keyInt2);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * Writes progress and totalDuration together, so both change in one statement on every row with
   * this key_int_2.
   */
  private static Object executeUpdatePlayProgressByKeyInt2(final long progress,
      final int totalDuration, final int keyInt2, final SQLiteConnection _connection) {
    try {
      // totalDuration is stored in key_int_4; a reader of that column gets the value last written
      // here or at insert time.
      final String _sql = "UPDATE playEpisodeHistory SET play_progress = ?, key_int_4 = ? WHERE key_int_2 = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding order follows the SQL: progress at 1, totalDuration at 2, keyInt2 at 3.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long) totalDuration);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, (long) keyInt2);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    } catch (Throwable r) {
      throw PlayEpisodeHistoryDao_Impl.rethrow(r);
    }
  }

  /**
   * No type converters are needed, because every column maps directly to int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rethrows any throwable unchecked so checked exceptions can pass through the callbacks.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Never returns normally; the RuntimeException return type only lets callers write throw
    // rethrow(r), so the compiler knows that branch ends.
    throw (T) thrown;
  }
}
