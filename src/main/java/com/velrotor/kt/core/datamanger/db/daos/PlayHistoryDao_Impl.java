/*
 * Stores and reads play-history rows in the SQLite table playHistory through Room, one
 * VoPlayHistory object per row. Writes go through DBUtil.performBlocking on a writable connection
 * inside a transaction, and reads run on a read-only connection without one. getAll instead
 * returns a Flow that re-runs callGetAll when Room reports playHistory as changed, so any insert,
 * update or delete made here reaches its collectors. The three public static call* methods hold
 * the query bodies so callers that already have a connection can run them directly. Each read maps
 * columns by name, turns SQL NULL into null for strings and narrows integer columns to int where
 * the entity field is int.
 */
package com.velrotor.kt.core.datamanger.db.daos;

import com.velrotor.kt.core.datamanger.bean.VoPlayHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements PlayHistoryDao over one RoomDatabase; the unchecked warnings come from casting
 * performBlocking's Object result to Long, List or VoPlayHistory.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayHistoryDao_Impl implements PlayHistoryDao {
  // Shared by every method: each performBlocking call and the Flow from getAll borrow their
  // connections from this database.
  private final RoomDatabase database;

  // Built once in the constructor and reused by every insertPlayHistory call, so the insert SQL
  // and its binding order live in one place.
  private final EntityInsertAdapter<VoPlayHistory> insertAdapter;

  // Needs only the database; nothing touches it here beyond building the insert adapter.
  public PlayHistoryDao_Impl(final RoomDatabase database) {
    this.database = database;
    // The adapter pairs createQuery's SQL with bind, which fills its 18 placeholders for one
    // entity.
    this.insertAdapter = new EntityInsertAdapter<VoPlayHistory>() {
      // Parameter numbers 1 to 18 follow the column order in createQuery exactly, so adding,
      // removing or reordering a column means changing both methods together.
      @Override
      public void bind(final SQLiteStatement statement, final VoPlayHistory entity) {
        // Numeric fields are bound directly with no null check; only the String fields can be NULL
        // in the row.
        statement.bindLong(1, entity.getEpisodeId());
        // A null title is stored as SQL NULL rather than an empty string, and the read paths turn
        // NULL back into null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCoverUrl());
        }
        // Int getters widen to long for bindLong; timeTemp, updateTime and playProgress are read
        // back as long, the rest are narrowed to int on read.
        statement.bindLong(4, entity.getCurrentEpisode());
        statement.bindLong(5, entity.getTotalEpisode());
        statement.bindLong(6, entity.getVideoId());
        statement.bindLong(7, entity.getTotalEpisodeId());
        statement.bindLong(8, entity.getTimeTemp());
        statement.bindLong(9, entity.getUpdateTime());
        statement.bindLong(10, entity.getPlayProgress());
        if (entity.getKeyStr1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getKeyStr1());
        }
        if (entity.getKeyStr2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getKeyStr2());
        }
        if (entity.getKeyStr3() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getKeyStr3());
        }
        if (entity.getKeyStr4() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getKeyStr4());
        }
        statement.bindLong(15, entity.getKeyInt1());
        statement.bindLong(16, entity.getKeyInt2());
        statement.bindLong(17, entity.getKeyInt3());
        statement.bindLong(18, entity.getKeyInt4());
      }

      // OR IGNORE makes an insert that breaks a table constraint (for example a duplicate key)
      // skip the row silently instead of throwing, leaving the existing row unchanged.
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `playHistory` (`episodeId`,`title`,`cover_url`,`current_episode`,`total_episode`,`video_id`,`total_episode_id`,`time_temp`,`update_time`,`play_progress`,`key_str_1`,`key_str_2`,`key_str_3`,`key_str_4`,`key_int_1`,`key_int_2`,`key_int_3`,`key_int_4`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Returns the new row's id, or -1 when OR IGNORE skipped the row because nothing was inserted,
  // so callers can tell a fresh insert from an ignored one.
  @Override
  public long insertPlayHistory(final VoPlayHistory playHistory) {
    // Arguments false, true mean a writable connection inside a transaction; the block's Object
    // result is cast back to Long.
    return (Long) DBUtil.performBlocking(database, false, true, (SQLiteConnection _connection) -> {
      return insertAdapter.insertAndReturnId(_connection, playHistory);
    });
  }

  // Each emission is a full list from callGetAll; watching the table name "playHistory" makes a
  // write through this DAO trigger a fresh query.
  @Override
  public Flow<List<VoPlayHistory>> getAll() {
    // The false argument runs each query outside a transaction; callGetAll is passed by reference
    // so the same body serves this Flow and direct callers.
    return FlowUtil.createFlow(database, false, new String[] {"playHistory"}, PlayHistoryDao_Impl::callGetAll);
  }

  // One-shot, blocking read of every row, unlike getAll, which keeps only the latest row per video
  // and keeps emitting.
  @Override
  public List<VoPlayHistory> getAllSimple() {
    // Read-only connection and no transaction, which is enough for a single SELECT.
    return (List<VoPlayHistory>) DBUtil.performBlocking(database, true, false, PlayHistoryDao_Impl::callGetAllSimple);
  }

  // Changes progress only on rows already present; with no row for that video and episode, nothing
  // is written and no row is created.
  @Override
  public void updatePlayProgress(final int videoId, final int episodeNum, final long progress) {
    // Runs in a write transaction; the block returns null because the method returns nothing.
    DBUtil.performBlocking(database, false, true, (SQLiteConnection _connection) -> {
      // Every row matching both video_id and current_episode gets the new progress, so several
      // matching rows all change together.
      final SQLiteStatement _stmt = _connection.prepare("UPDATE playHistory SET play_progress = ? WHERE video_id = ? AND current_episode = ?");
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, videoId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, episodeNum);
        // One step executes the UPDATE; it yields no rows, so its return value is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // performBlocking requires a return value, so null is passed through and discarded.
      return null;
    });
  }

  // Returns the most recently updated row for one video, or null when that video has no rows.
  @Override
  public VoPlayHistory getLatestByVideoId(final int videoId) {
    // Read-only connection without a transaction; the Object result is cast to VoPlayHistory,
    // which may be null.
    return (VoPlayHistory) DBUtil.performBlocking(database, true, false, (SQLiteConnection _connection) -> {
      // With rows at update_time 100 and 250 for video 7, DESC ordering puts 250 first and LIMIT 1
      // returns only that row; rows with equal update_time have no defined order between them.
      final String _sql = "\n"
              + "        SELECT * FROM playHistory \n"
              + "        WHERE video_id = ? \n"
              + "        ORDER BY update_time DESC \n"
              + "        LIMIT 1\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, videoId);
        // Indexes are looked up by column name, not assumed from position, so SELECT * keeps
        // working if the table's column order changes; a missing column throws before any row is
        // read.
        final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_url");
        final int _columnIndexOfCurrentEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_episode");
        final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_episode");
        final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_id");
        final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_episode_id");
        final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_temp");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
        final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "play_progress");
        final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_1");
        final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_2");
        final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_3");
        final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_4");
        final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_1");
        final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_2");
        final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_3");
        final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_4");
        final VoPlayHistory _result;
        // A single step suffices because LIMIT 1 allows at most one row; false means no match, and
        // null is returned.
        if (_stmt.step()) {
          final int _tmpEpisodeId;
          // Integer columns are read as long and narrowed; a stored value above Integer.MAX_VALUE
          // wraps, for example 2147483648 becomes -2147483648.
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
          final int _tmpCurrentEpisode;
          _tmpCurrentEpisode = (int) (_stmt.getLong(_columnIndexOfCurrentEpisode));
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
          final int _tmpKeyInt1;
          _tmpKeyInt1 = (int) (_stmt.getLong(_columnIndexOfKeyInt1));
          final int _tmpKeyInt2;
          _tmpKeyInt2 = (int) (_stmt.getLong(_columnIndexOfKeyInt2));
          final int _tmpKeyInt3;
          _tmpKeyInt3 = (int) (_stmt.getLong(_columnIndexOfKeyInt3));
          final int _tmpKeyInt4;
          _tmpKeyInt4 = (int) (_stmt.getLong(_columnIndexOfKeyInt4));
          // Arguments follow the same field order the insert adapter binds, episodeId first and
          // key_int_4 last.
          _result = new VoPlayHistory(_tmpEpisodeId,_tmpTitle,_tmpCoverUrl,_tmpCurrentEpisode,_tmpTotalEpisode,_tmpVideoId,_tmpTotalEpisodeId,_tmpTimeTemp,_tmpUpdateTime,_tmpPlayProgress,_tmpKeyStr1,_tmpKeyStr2,_tmpKeyStr3,_tmpKeyStr4,_tmpKeyInt1,_tmpKeyInt2,_tmpKeyInt3,_tmpKeyInt4);
        } else {
          // No row for this video_id gives null rather than an exception, so callers must check
          // for null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a boxed Long so that "no matching row" and "column is NULL" can both come back as
  // null, which a primitive long could not express.
  @Override
  public Long getProgressByVideoId(final int videoId, final int episodeNum) {
    // Read-only, no transaction; the block's Long result may be null.
    return (Long) DBUtil.performBlocking(database, true, false, (SQLiteConnection _connection) -> {
      // No ORDER BY, so if several rows share the video and episode, which one's progress comes
      // back is not fixed.
      final String _sql = "SELECT play_progress FROM playHistory WHERE video_id = ? AND current_episode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, videoId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, episodeNum);
        final Long _result;
        // Only the first row is read; any other matching rows are ignored.
        if (_stmt.step()) {
          // Column 0 is play_progress, the only selected column; a NULL there maps to null instead
          // of 0.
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
    });
  }

  // Deletes every row whose video_id appears in the list, across all episodes of each video.
  @Override
  public void deletePlayHistoryByIds(final List<Integer> videoIds) {
    DBUtil.performBlocking(database, false, true, (SQLiteConnection _connection) -> {
      // The SQL is built per call because the number of placeholders depends on the list size.
      final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM playHistory WHERE video_id IN (");
      // Appends one ? per element, comma-separated; for [3, 5, 9] the SQL ends in "IN (?,?,?)". An
      // empty list leaves "IN ()", which SQLite accepts and which matches no rows.
      StringUtil.appendPlaceholders(_stringBuilder, videoIds.size());
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameter numbers start at 1 and rise with list order, so the Nth element binds the Nth
        // placeholder.
        for (Integer _item : videoIds) {
          // A null element binds NULL, and since NULL never compares equal under IN, that element
          // deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // A single step runs the DELETE in the surrounding write transaction.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Sets update_time, title and cover_url on every row whose current_episode equals episodeNum.
  @Override
  public void updatePlayHistoryTimeAndTitle(final int episodeNum, final long updateTime,
      final String title, final String coverUrl) {
    DBUtil.performBlocking(database, false, true, (SQLiteConnection _connection) -> {
      // The WHERE clause tests current_episode alone, so rows of different videos with the same
      // episode number are all changed by one call.
      final SQLiteStatement _stmt = _connection.prepare("UPDATE playHistory SET update_time = ?, title = ?, cover_url = ? WHERE current_episode = ?");
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        // Null title or cover URL is written as SQL NULL, overwriting any stored value rather than
        // keeping it.
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, title);
        }
        _argIndex = 3;
        if (coverUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, coverUrl);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, episodeNum);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row in playHistory, and the table-change notice makes getAll emit an empty list.
  @Override
  public void deleteAll() {
    // Writable connection in a transaction, with the body shared through callDeleteAll.
    DBUtil.performBlocking(database, false, true, PlayHistoryDao_Impl::callDeleteAll);
  }

  /**
   * The bodies of getAll, getAllSimple and deleteAll, which ResultMapper2 (kinds 24, 25 and 23) also
   * runs on a connection it is given.
   */
  public static List<VoPlayHistory> callGetAll(SQLiteConnection _connection) {
    // Latest record of each video, newest first
    final SQLiteStatement _stmt = _connection.prepare("\n        SELECT * FROM playHistory\n        WHERE (video_id, update_time) IN (\n            SELECT video_id, MAX(update_time)\n            FROM playHistory\n            GROUP BY video_id\n        )\n        ORDER BY update_time DESC\n    ");
    // The statement is closed in the finally block even when column lookup or row mapping throws,
    // so no prepared statement stays open on the connection.
    try {
      // Names are resolved once before the loop and reused for every row, not looked up per row.
      final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_url");
      final int _columnIndexOfCurrentEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_episode");
      final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_episode");
      final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_id");
      final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_episode_id");
      final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_temp");
      final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
      final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "play_progress");
      final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_1");
      final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_2");
      final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_3");
      final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_4");
      final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_1");
      final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_2");
      final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_3");
      final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_4");
      // Starts empty, so an empty table gives an empty list, never null.
      final List<VoPlayHistory> _result = new ArrayList<VoPlayHistory>();
      // The subquery picks each video's largest update_time, and the outer query keeps rows whose
      // pair matches it; if two rows of one video share that maximum, both are returned.
      while (_stmt.step()) {
        final VoPlayHistory _item;
        final int _tmpEpisodeId;
        // Same narrowing as the single-row read: the value goes through long to int and wraps
        // above Integer.MAX_VALUE.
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
        final int _tmpCurrentEpisode;
        _tmpCurrentEpisode = (int) (_stmt.getLong(_columnIndexOfCurrentEpisode));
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
        final int _tmpKeyInt1;
        _tmpKeyInt1 = (int) (_stmt.getLong(_columnIndexOfKeyInt1));
        final int _tmpKeyInt2;
        _tmpKeyInt2 = (int) (_stmt.getLong(_columnIndexOfKeyInt2));
        final int _tmpKeyInt3;
        _tmpKeyInt3 = (int) (_stmt.getLong(_columnIndexOfKeyInt3));
        final int _tmpKeyInt4;
        _tmpKeyInt4 = (int) (_stmt.getLong(_columnIndexOfKeyInt4));
        // One new object per row, added in the query's newest-first order.
        _item = new VoPlayHistory(_tmpEpisodeId,_tmpTitle,_tmpCoverUrl,_tmpCurrentEpisode,_tmpTotalEpisode,_tmpVideoId,_tmpTotalEpisodeId,_tmpTimeTemp,_tmpUpdateTime,_tmpPlayProgress,_tmpKeyStr1,_tmpKeyStr2,_tmpKeyStr3,_tmpKeyStr4,_tmpKeyInt1,_tmpKeyInt2,_tmpKeyInt3,_tmpKeyInt4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Maps every row, several per video included, newest update_time first; backs getAllSimple and
  // is public so a caller with its own connection can run it.
  public static List<VoPlayHistory> callGetAllSimple(SQLiteConnection _connection) {
    // Unlike callGetAll there is no per-video filter, so the list size equals the table's row
    // count.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM playHistory ORDER BY update_time DESC");
    try {
      final int _columnIndexOfEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeId");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_url");
      final int _columnIndexOfCurrentEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_episode");
      final int _columnIndexOfTotalEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_episode");
      final int _columnIndexOfVideoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "video_id");
      final int _columnIndexOfTotalEpisodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_episode_id");
      final int _columnIndexOfTimeTemp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_temp");
      final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "update_time");
      final int _columnIndexOfPlayProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "play_progress");
      final int _columnIndexOfKeyStr1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_1");
      final int _columnIndexOfKeyStr2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_2");
      final int _columnIndexOfKeyStr3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_3");
      final int _columnIndexOfKeyStr4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_str_4");
      final int _columnIndexOfKeyInt1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_1");
      final int _columnIndexOfKeyInt2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_2");
      final int _columnIndexOfKeyInt3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_3");
      final int _columnIndexOfKeyInt4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key_int_4");
      final List<VoPlayHistory> _result = new ArrayList<VoPlayHistory>();
      // Steps until the cursor is exhausted; an empty table returns an empty list.
      while (_stmt.step()) {
        final VoPlayHistory _item;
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
        final int _tmpCurrentEpisode;
        _tmpCurrentEpisode = (int) (_stmt.getLong(_columnIndexOfCurrentEpisode));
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
        final int _tmpKeyInt1;
        _tmpKeyInt1 = (int) (_stmt.getLong(_columnIndexOfKeyInt1));
        final int _tmpKeyInt2;
        _tmpKeyInt2 = (int) (_stmt.getLong(_columnIndexOfKeyInt2));
        final int _tmpKeyInt3;
        _tmpKeyInt3 = (int) (_stmt.getLong(_columnIndexOfKeyInt3));
        final int _tmpKeyInt4;
        _tmpKeyInt4 = (int) (_stmt.getLong(_columnIndexOfKeyInt4));
        _item = new VoPlayHistory(_tmpEpisodeId,_tmpTitle,_tmpCoverUrl,_tmpCurrentEpisode,_tmpTotalEpisode,_tmpVideoId,_tmpTotalEpisodeId,_tmpTimeTemp,_tmpUpdateTime,_tmpPlayProgress,_tmpKeyStr1,_tmpKeyStr2,_tmpKeyStr3,_tmpKeyStr4,_tmpKeyInt1,_tmpKeyInt2,_tmpKeyInt3,_tmpKeyInt4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns Object so it fits performBlocking's block type; the value is always null.
  public static Object callDeleteAll(SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("DELETE FROM playHistory");
    try {
      // A DELETE with no WHERE clause clears the whole table in one step.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // Nothing is counted or returned; callers cannot learn how many rows were removed.
    return null;
  }

  // Empty because every column maps to a primitive or String without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
