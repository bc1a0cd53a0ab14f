/*
 * Implements the Room database declared by AppDataBase over six tables: playHistory, videoDetail,
 * playEpisodeHistory, books, chapters and coin_records. Room drives the open delegate as it opens
 * the file. createAllTables builds the schema on a new file, onPreMigrate and onPostMigrate
 * bracket migrations, onValidateSchema checks the tables on disk against the expected columns,
 * indices and foreign keys, and onOpen turns on foreign keys and starts change tracking.
 * clearAllTables, the invalidation tracker, dropAllTables and onValidateSchema each name the same
 * six tables, so a table added to the SQL must be added to all of them. DAO getters build each DAO
 * once, cache it in a volatile field and lock on the database instance.
 */
package com.velrotor.kt.core.datamanger.db;

import com.velrotor.kt.core.datamanger.db.daos.BookChapterDao;
import com.velrotor.kt.core.datamanger.db.daos.BookChapterDao_Impl;
import com.velrotor.kt.core.datamanger.db.daos.BookDao;
import com.velrotor.kt.core.datamanger.db.daos.BookDao_Impl;
import com.velrotor.kt.core.datamanger.db.daos.BookHistoryDao;
import com.velrotor.kt.core.datamanger.db.daos.BookHistoryDao_Impl;
import com.velrotor.kt.core.datamanger.db.daos.CoinRecordDao;
import com.velrotor.kt.core.datamanger.db.daos.CoinRecordDao_Impl;
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao;
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao_Impl;
import com.velrotor.kt.core.datamanger.db.daos.PlayHistoryDao;
import com.velrotor.kt.core.datamanger.db.daos.PlayHistoryDao_Impl;
import com.velrotor.kt.core.datamanger.db.daos.VideoDetailDao;
import com.velrotor.kt.core.datamanger.db.daos.VideoDetailDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field stays null until its getter first runs. Volatile lets the unlocked null check
  // in the getter see a fully built DAO that another thread stored inside the synchronized block.
  private volatile BookChapterDao _bookChapterDao;

  private volatile BookDao _bookDao;

  private volatile BookHistoryDao _bookHistoryDao;

  private volatile CoinRecordDao _coinRecordDao;

  private volatile PlayEpisodeHistoryDao _playEpisodeHistoryDao;

  private volatile PlayHistoryDao _playHistoryDao;

  private volatile VideoDetailDao _videoDetailDao;

  // Deletes every row from the six tables but keeps their structure. The true flag tells Room that
  // the schema contains foreign keys, here chapters.bookId referencing books.id.
  @Override
  public void clearAllTables() {
    performClear(true, "playHistory","videoDetail","playEpisodeHistory","books","chapters","coin_records");
  }

  // Builds the tracker that tells observers when any of the listed tables changes. The name list
  // must match the tables created in createAllTables.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because the schema declares no FTS shadow tables.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view maps to underlying tables.
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "playHistory","videoDetail","playEpisodeHistory","books","chapters","coin_records");
  }

  // Returns the delegate Room calls while opening the file. The file's version is compared with 4
  // to decide whether migrations are needed. createAllTables stores the first hash string in
  // room_master_table for the identity check on later opens.
  @Override
  public RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "cbbd9c17a165b756a82c8cf72f97b4c0", "6d8f551ea2e0478d6924dea9b329d1f9") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // playHistory is keyed on episodeId without autoincrement, so a second row for the same
        // episodeId conflicts with the first. How that conflict resolves depends on the DAO's
        // insert strategy.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `playHistory` (`episodeId` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover_url` TEXT, `current_episode` INTEGER NOT NULL, `total_episode` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `total_episode_id` INTEGER NOT NULL, `time_temp` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `play_progress` INTEGER NOT NULL, `key_str_1` TEXT NOT NULL, `key_str_2` TEXT NOT NULL, `key_str_3` TEXT NOT NULL, `key_str_4` TEXT NOT NULL, `key_int_1` INTEGER NOT NULL, `key_int_2` INTEGER NOT NULL, `key_int_3` INTEGER NOT NULL, `key_int_4` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))");
        // videoDetail is keyed on id, and every other column, including expireTime and json, may
        // be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `videoDetail` (`id` INTEGER NOT NULL, `expireTime` INTEGER, `json` TEXT, `languageCode` TEXT, `key_str_1` TEXT, `key_str_2` TEXT, `key_str_3` TEXT, `key_str_4` TEXT, `key_str_5` TEXT, PRIMARY KEY(`id`))");
        // Unlike playHistory, playEpisodeHistory uses an AUTOINCREMENT id, so several rows may
        // share one episode_id. SQLite does not hand out a previously used AUTOINCREMENT id again,
        // even after rows are deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `playEpisodeHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `episode_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover_url` TEXT, `episode_num` INTEGER NOT NULL, `total_episode` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `total_episode_id` INTEGER NOT NULL, `time_temp` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `play_progress` INTEGER NOT NULL, `key_str_1` TEXT NOT NULL, `key_str_2` TEXT NOT NULL, `key_str_3` TEXT NOT NULL, `key_str_4` TEXT NOT NULL, `key_str_5` TEXT NOT NULL, `key_int_1` INTEGER NOT NULL, `key_int_2` INTEGER NOT NULL, `key_int_3` INTEGER NOT NULL, `key_int_4` INTEGER NOT NULL, `key_int_5` INTEGER NOT NULL)");
        // books is keyed on a text id. Defaults such as durChapterIndex 1 and durChapterPos -1
        // apply only when an INSERT leaves the column out. isComplete, chapterCount and isFavorite
        // are NOT NULL with no default, so every insert must supply them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `books` (`id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `origin` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `kind` TEXT, `coverUrl` TEXT, `introduction` TEXT, `charset` TEXT, `type` INTEGER NOT NULL DEFAULT 0, `latestChapterTitle` TEXT, `latestChapterTime` INTEGER NOT NULL DEFAULT 0, `lastCheckTime` INTEGER NOT NULL DEFAULT 0, `lastCheckCount` INTEGER NOT NULL DEFAULT 0, `totalChapterNum` INTEGER NOT NULL DEFAULT 0, `durChapterTitle` TEXT, `durChapterIndex` INTEGER NOT NULL DEFAULT 1, `durChapterPos` INTEGER NOT NULL DEFAULT -1, `durChapterTime` INTEGER NOT NULL DEFAULT 0, `readProgress` TEXT NOT NULL DEFAULT '0', `isComplete` INTEGER NOT NULL, `chapterCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `words` INTEGER, `variable` TEXT, `syncTime` INTEGER NOT NULL DEFAULT 0, `categories` TEXT, `languageCode` TEXT DEFAULT '', `viewCount` INTEGER, PRIMARY KEY(`id`))");
        // This unique index rejects a second book with the same title and author, even when the
        // two ids differ.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_books_title_author` ON `books` (`title`, `author`)");
        // chapters uses the composite key (id, bookId), so the same chapter id can appear under
        // different books. ON DELETE CASCADE removes a book's chapters when the book row is
        // deleted, but only on connections where onOpen has turned foreign_keys on.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `bookId` TEXT NOT NULL, `chapterNo` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `isPay` INTEGER NOT NULL, `resourceUrl` TEXT, `tag` TEXT, `words` INTEGER NOT NULL, `start` INTEGER, `end` INTEGER, `variable` TEXT, PRIMARY KEY(`id`, `bookId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_chapters_bookId` ON `chapters` (`bookId`)");
        // Chapter numbers are unique within one book. Inserting a second row with the same bookId
        // and chapterNo fails even if its id is new.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_chapters_bookId_chapterNo` ON `chapters` (`bookId`, `chapterNo`)");
        // Every coin_records column has a default, so an insert may list only the fields it sets.
        // operation_type defaults to 1, not 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `coin_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL DEFAULT '', `exchange_type` INTEGER NOT NULL DEFAULT 0, `coin_amount` INTEGER NOT NULL DEFAULT 0, `operation_type` INTEGER NOT NULL DEFAULT 1, `create_time` INTEGER NOT NULL DEFAULT 0, `reserved_str_1` TEXT NOT NULL DEFAULT '', `reserved_str_2` TEXT NOT NULL DEFAULT '', `reserved_str_3` TEXT NOT NULL DEFAULT '', `reserved_str_4` TEXT NOT NULL DEFAULT '', `reserved_str_5` TEXT NOT NULL DEFAULT '', `reserved_int_1` INTEGER NOT NULL DEFAULT 0, `reserved_int_2` INTEGER NOT NULL DEFAULT 0, `reserved_int_3` INTEGER NOT NULL DEFAULT 0, `reserved_int_4` INTEGER NOT NULL DEFAULT 0, `reserved_int_5` INTEGER NOT NULL DEFAULT 0)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_coin_records_user_id` ON `coin_records` (`user_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_coin_records_operation_type` ON `coin_records` (`operation_type`)");
        // Because this index is declared DESC, onValidateSchema must describe it with order DESC
        // or validation fails.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_coin_records_create_time` ON `coin_records` (`create_time` DESC)");
        // room_master_table holds the identity hash that Room reads back on later opens. It is not
        // among the six listed tables, so clearAllTables and dropAllTables leave it alone.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps exactly one row in room_master_table
        // however often this runs. The hash literal must equal the first string passed to
        // RoomOpenDelegate above.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbbd9c17a165b756a82c8cf72f97b4c0')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        // Drops only the six tables, and room_master_table stays. Each statement uses IF EXISTS,
        // so a table that is already gone does not stop the sequence.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `playHistory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `videoDetail`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `playEpisodeHistory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `books`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chapters`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `coin_records`");
      }

      // Empty, so nothing runs after the tables are first created.
      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Registers this connection with the tracker built in createInvalidationTracker, so
        // observers of the six tables can be told about writes.
        AppDataBase_Impl.this.internalInitInvalidationTracker(connection);
      }

      // Empty, so nothing runs after migrations finish.
      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        // Before any migration step alters tables, removes the triggers Room uses to keep FTS
        // tables in sync.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Compares the expected description of each table with what readTableInfo finds on the
      // connection. Checks run in creation order and return at the first mismatch, so a failure
      // report names only one table even when several differ. Every TableInfo.Column, index and foreign
      // key here must mirror the CREATE statements in createAllTables exactly.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        // TableInfo.Column(name, primaryKeyPosition, createdFrom, type, notNull, defaultValue)
        final HashMap<String, TableInfo.Column> _columnsPlayHistory = new HashMap<String, TableInfo.Column>(18);
        // Arguments are, in order: name, SQL type, notNull, primary key position (0 when the
        // column is not in the key, 1-based otherwise), default value as SQL text or null, and 1
        // marking the column as declared by the entity. Here episodeId is non-null and the only
        // key column, so its position is 1.
        _columnsPlayHistory.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 1, null, 1));
        _columnsPlayHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPlayHistory.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, 1));
        _columnsPlayHistory.put("current_episode", new TableInfo.Column("current_episode", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("total_episode", new TableInfo.Column("total_episode", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("total_episode_id", new TableInfo.Column("total_episode_id", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("time_temp", new TableInfo.Column("time_temp", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("play_progress", new TableInfo.Column("play_progress", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("key_str_1", new TableInfo.Column("key_str_1", "TEXT", true, 0, null, 1));
        _columnsPlayHistory.put("key_str_2", new TableInfo.Column("key_str_2", "TEXT", true, 0, null, 1));
        _columnsPlayHistory.put("key_str_3", new TableInfo.Column("key_str_3", "TEXT", true, 0, null, 1));
        _columnsPlayHistory.put("key_str_4", new TableInfo.Column("key_str_4", "TEXT", true, 0, null, 1));
        _columnsPlayHistory.put("key_int_1", new TableInfo.Column("key_int_1", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("key_int_2", new TableInfo.Column("key_int_2", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("key_int_3", new TableInfo.Column("key_int_3", "INTEGER", true, 0, null, 1));
        _columnsPlayHistory.put("key_int_4", new TableInfo.Column("key_int_4", "INTEGER", true, 0, null, 1));
        // playHistory has no foreign keys or indices, so both sets stay empty. An index added only
        // to the CREATE SQL would make this table fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayHistory = new TableInfo("playHistory", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory);
        // Reads the table's actual columns, foreign keys and indices from the connection for
        // comparison.
        final TableInfo _existingPlayHistory = TableInfo.read(connection, "playHistory");
        // A difference in any column's type, nullability, key position or default, or in the index
        // or foreign key sets, makes equals false and stops validation at this table.
        if (!_infoPlayHistory.equals(_existingPlayHistory)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing part can be found.
          return new RoomOpenDelegate.ValidationResult(false, "playHistory(com.velrotor.kt.core.datamanger.bean.VoPlayHistory).\n"
                  + " Expected:\n" + _infoPlayHistory + "\n"
                  + " Found:\n" + _existingPlayHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoDetail = new HashMap<String, TableInfo.Column>(9);
        // All videoDetail columns except id are described as nullable, because id is the only NOT
        // NULL column in its CREATE statement.
        _columnsVideoDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVideoDetail.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", false, 0, null, 1));
        _columnsVideoDetail.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
        _columnsVideoDetail.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
        _columnsVideoDetail.put("key_str_1", new TableInfo.Column("key_str_1", "TEXT", false, 0, null, 1));
        _columnsVideoDetail.put("key_str_2", new TableInfo.Column("key_str_2", "TEXT", false, 0, null, 1));
        _columnsVideoDetail.put("key_str_3", new TableInfo.Column("key_str_3", "TEXT", false, 0, null, 1));
        _columnsVideoDetail.put("key_str_4", new TableInfo.Column("key_str_4", "TEXT", false, 0, null, 1));
        _columnsVideoDetail.put("key_str_5", new TableInfo.Column("key_str_5", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoDetail = new TableInfo("videoDetail", _columnsVideoDetail, _foreignKeysVideoDetail, _indicesVideoDetail);
        final TableInfo _existingVideoDetail = TableInfo.read(connection, "videoDetail");
        if (!_infoVideoDetail.equals(_existingVideoDetail)) {
          return new RoomOpenDelegate.ValidationResult(false, "videoDetail(com.velrotor.kt.core.datamanger.bean.VoVideoDetail).\n"
                  + " Expected:\n" + _infoVideoDetail + "\n"
                  + " Found:\n" + _existingVideoDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayEpisodeHistory = new HashMap<String, TableInfo.Column>(21);
        // id is created with AUTOINCREMENT, but only its type, NOT NULL and key position 1 are
        // described here.
        _columnsPlayEpisodeHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlayEpisodeHistory.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, 1));
        _columnsPlayEpisodeHistory.put("episode_num", new TableInfo.Column("episode_num", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("total_episode", new TableInfo.Column("total_episode", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("total_episode_id", new TableInfo.Column("total_episode_id", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("time_temp", new TableInfo.Column("time_temp", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("play_progress", new TableInfo.Column("play_progress", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_str_1", new TableInfo.Column("key_str_1", "TEXT", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_str_2", new TableInfo.Column("key_str_2", "TEXT", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_str_3", new TableInfo.Column("key_str_3", "TEXT", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_str_4", new TableInfo.Column("key_str_4", "TEXT", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_str_5", new TableInfo.Column("key_str_5", "TEXT", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_int_1", new TableInfo.Column("key_int_1", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_int_2", new TableInfo.Column("key_int_2", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_int_3", new TableInfo.Column("key_int_3", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_int_4", new TableInfo.Column("key_int_4", "INTEGER", true, 0, null, 1));
        _columnsPlayEpisodeHistory.put("key_int_5", new TableInfo.Column("key_int_5", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayEpisodeHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayEpisodeHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayEpisodeHistory = new TableInfo("playEpisodeHistory", _columnsPlayEpisodeHistory, _foreignKeysPlayEpisodeHistory, _indicesPlayEpisodeHistory);
        final TableInfo _existingPlayEpisodeHistory = TableInfo.read(connection, "playEpisodeHistory");
        if (!_infoPlayEpisodeHistory.equals(_existingPlayEpisodeHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "playEpisodeHistory(com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory).\n"
                  + " Expected:\n" + _infoPlayEpisodeHistory + "\n"
                  + " Found:\n" + _existingPlayEpisodeHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<String, TableInfo.Column>(28);
        // Defaults are written as the SQL text from the CREATE statement, with quotes, so text
        // defaults appear as quoted literals and numeric ones such as "0" appear without quotes.
        _columnsBooks.put("id", new TableInfo.Column("id", "TEXT", true, 1, "''", 1));
        _columnsBooks.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
        _columnsBooks.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, "''", 1));
        _columnsBooks.put("author", new TableInfo.Column("author", "TEXT", true, 0, "''", 1));
        _columnsBooks.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, 1));
        _columnsBooks.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
        _columnsBooks.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, 1));
        _columnsBooks.put("charset", new TableInfo.Column("charset", "TEXT", false, 0, null, 1));
        _columnsBooks.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
        _columnsBooks.put("latestChapterTitle", new TableInfo.Column("latestChapterTitle", "TEXT", false, 0, null, 1));
        _columnsBooks.put("latestChapterTime", new TableInfo.Column("latestChapterTime", "INTEGER", true, 0, "0", 1));
        _columnsBooks.put("lastCheckTime", new TableInfo.Column("lastCheckTime", "INTEGER", true, 0, "0", 1));
        _columnsBooks.put("lastCheckCount", new TableInfo.Column("lastCheckCount", "INTEGER", true, 0, "0", 1));
        _columnsBooks.put("totalChapterNum", new TableInfo.Column("totalChapterNum", "INTEGER", true, 0, "0", 1));
        _columnsBooks.put("durChapterTitle", new TableInfo.Column("durChapterTitle", "TEXT", false, 0, null, 1));
        // durChapterIndex defaults to 1 and durChapterPos to -1, as in the DEFAULT clauses.
        // Changing a default in only one of the two places fails validation.
        _columnsBooks.put("durChapterIndex", new TableInfo.Column("durChapterIndex", "INTEGER", true, 0, "1", 1));
        _columnsBooks.put("durChapterPos", new TableInfo.Column("durChapterPos", "INTEGER", true, 0, "-1", 1));
        _columnsBooks.put("durChapterTime", new TableInfo.Column("durChapterTime", "INTEGER", true, 0, "0", 1));
        // readProgress is TEXT with the quoted default '0', unlike the numeric defaults around it.
        _columnsBooks.put("readProgress", new TableInfo.Column("readProgress", "TEXT", true, 0, "'0'", 1));
        _columnsBooks.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, 1));
        _columnsBooks.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", true, 0, null, 1));
        _columnsBooks.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsBooks.put("words", new TableInfo.Column("words", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("variable", new TableInfo.Column("variable", "TEXT", false, 0, null, 1));
        _columnsBooks.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, "0", 1));
        _columnsBooks.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        // languageCode is the only books column that is nullable yet has a default, so notNull is
        // false while the default text is still set.
        _columnsBooks.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, "''", 1));
        _columnsBooks.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooks = new HashSet<TableInfo.Index>(1);
        // This unique index covers title then author, both ascending. The column order in the list
        // must follow the CREATE INDEX statement.
        _indicesBooks.add(new TableInfo.Index("index_books_title_author", true, Arrays.asList("title", "author"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBooks = new TableInfo("books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        final TableInfo _existingBooks = TableInfo.read(connection, "books");
        if (!_infoBooks.equals(_existingBooks)) {
          return new RoomOpenDelegate.ValidationResult(false, "books(com.velrotor.kt.core.datamanger.bean.Book).\n"
                  + " Expected:\n" + _infoBooks + "\n"
                  + " Found:\n" + _existingBooks);
        }
        final HashMap<String, TableInfo.Column> _columnsChapters = new HashMap<String, TableInfo.Column>(12);
        _columnsChapters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChapters.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // bookId has key position 2 because it comes second in PRIMARY KEY(id, bookId), after id
        // at position 1.
        _columnsChapters.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 2, null, 1));
        _columnsChapters.put("chapterNo", new TableInfo.Column("chapterNo", "INTEGER", true, 0, null, 1));
        _columnsChapters.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
        _columnsChapters.put("isPay", new TableInfo.Column("isPay", "INTEGER", true, 0, null, 1));
        _columnsChapters.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", false, 0, null, 1));
        _columnsChapters.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsChapters.put("words", new TableInfo.Column("words", "INTEGER", true, 0, null, 1));
        _columnsChapters.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
        _columnsChapters.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
        _columnsChapters.put("variable", new TableInfo.Column("variable", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapters = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, matching ON UPDATE NO ACTION ON DELETE CASCADE
        // in the CREATE statement.
        _foreignKeysChapters.add(new TableInfo.ForeignKey("books", "CASCADE", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChapters = new HashSet<TableInfo.Index>(2);
        _indicesChapters.add(new TableInfo.Index("index_chapters_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        // Both chapters indices must be present. The unique one covers bookId then chapterNo, in
        // that order.
        _indicesChapters.add(new TableInfo.Index("index_chapters_bookId_chapterNo", true, Arrays.asList("bookId", "chapterNo"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChapters = new TableInfo("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final TableInfo _existingChapters = TableInfo.read(connection, "chapters");
        if (!_infoChapters.equals(_existingChapters)) {
          return new RoomOpenDelegate.ValidationResult(false, "chapters(com.velrotor.kt.core.datamanger.bean.BookChapter).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        final HashMap<String, TableInfo.Column> _columnsCoinRecords = new HashMap<String, TableInfo.Column>(18);
        // coin_records id is the AUTOINCREMENT key at position 1. Every other column is non-null
        // with a default.
        _columnsCoinRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCoinRecords.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("description", new TableInfo.Column("description", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("exchange_type", new TableInfo.Column("exchange_type", "INTEGER", true, 0, "0", 1));
        _columnsCoinRecords.put("coin_amount", new TableInfo.Column("coin_amount", "INTEGER", true, 0, "0", 1));
        _columnsCoinRecords.put("operation_type", new TableInfo.Column("operation_type", "INTEGER", true, 0, "1", 1));
        _columnsCoinRecords.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
        _columnsCoinRecords.put("reserved_str_1", new TableInfo.Column("reserved_str_1", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("reserved_str_2", new TableInfo.Column("reserved_str_2", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("reserved_str_3", new TableInfo.Column("reserved_str_3", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("reserved_str_4", new TableInfo.Column("reserved_str_4", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("reserved_str_5", new TableInfo.Column("reserved_str_5", "TEXT", true, 0, "''", 1));
        _columnsCoinRecords.put("reserved_int_1", new TableInfo.Column("reserved_int_1", "INTEGER", true, 0, "0", 1));
        _columnsCoinRecords.put("reserved_int_2", new TableInfo.Column("reserved_int_2", "INTEGER", true, 0, "0", 1));
        _columnsCoinRecords.put("reserved_int_3", new TableInfo.Column("reserved_int_3", "INTEGER", true, 0, "0", 1));
        _columnsCoinRecords.put("reserved_int_4", new TableInfo.Column("reserved_int_4", "INTEGER", true, 0, "0", 1));
        _columnsCoinRecords.put("reserved_int_5", new TableInfo.Column("reserved_int_5", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoinRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoinRecords = new HashSet<TableInfo.Index>(3);
        _indicesCoinRecords.add(new TableInfo.Index("index_coin_records_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesCoinRecords.add(new TableInfo.Index("index_coin_records_operation_type", false, Arrays.asList("operation_type"), Arrays.asList("ASC")));
        // This is the only index here expected in DESC order, matching create_time DESC in its
        // CREATE INDEX.
        _indicesCoinRecords.add(new TableInfo.Index("index_coin_records_create_time", false, Arrays.asList("create_time"), Arrays.asList("DESC")));
        final TableInfo _infoCoinRecords = new TableInfo("coin_records", _columnsCoinRecords, _foreignKeysCoinRecords, _indicesCoinRecords);
        final TableInfo _existingCoinRecords = TableInfo.read(connection, "coin_records");
        if (!_infoCoinRecords.equals(_existingCoinRecords)) {
          return new RoomOpenDelegate.ValidationResult(false, "coin_records(com.velrotor.kt.core.datamanger.bean.CoinRecord).\n"
                  + " Expected:\n" + _infoCoinRecords + "\n"
                  + " Found:\n" + _existingCoinRecords);
        }
        // Reached only when all six tables matched, and the null message marks success.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // Returns a new empty list because this database declares no automatic migrations.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public BookChapterDao getBookChapterDao() {
    // Fast path that skips the lock once the DAO exists.
    if (_bookChapterDao != null) {
      return _bookChapterDao;
    } else {
      // Every DAO getter locks on the database instance, so two threads building different DAOs at
      // the same moment take turns.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and taking the lock. Without this check, two instances could be created and
        // one would replace the other.
        if(_bookChapterDao == null) {
          _bookChapterDao = new BookChapterDao_Impl(this);
        }
        return _bookChapterDao;
      }
    }
  }

  // Uses the same double-checked pattern as getBookChapterDao and builds BookDao_Impl at most
  // once.
  @Override
  public BookDao getBookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  // Uses the same double-checked pattern and builds BookHistoryDao_Impl at most once per database
  // instance.
  @Override
  public BookHistoryDao getBookHistoryDao() {
    if (_bookHistoryDao != null) {
      return _bookHistoryDao;
    } else {
      synchronized(this) {
        if(_bookHistoryDao == null) {
          _bookHistoryDao = new BookHistoryDao_Impl(this);
        }
        return _bookHistoryDao;
      }
    }
  }

  // Uses the same double-checked pattern and builds CoinRecordDao_Impl at most once per database
  // instance.
  @Override
  public CoinRecordDao getCoinRecordDao() {
    if (_coinRecordDao != null) {
      return _coinRecordDao;
    } else {
      synchronized(this) {
        if(_coinRecordDao == null) {
          _coinRecordDao = new CoinRecordDao_Impl(this);
        }
        return _coinRecordDao;
      }
    }
  }

  // Uses the same double-checked pattern and builds PlayEpisodeHistoryDao_Impl at most once per
  // database instance.
  @Override
  public PlayEpisodeHistoryDao getPlayEpisodeHistoryDao() {
    if (_playEpisodeHistoryDao != null) {
      return _playEpisodeHistoryDao;
    } else {
      synchronized(this) {
        if(_playEpisodeHistoryDao == null) {
          _playEpisodeHistoryDao = new PlayEpisodeHistoryDao_Impl(this);
        }
        return _playEpisodeHistoryDao;
      }
    }
  }

  // Uses the same double-checked pattern and builds PlayHistoryDao_Impl at most once per database
  // instance.
  @Override
  public PlayHistoryDao getPlayHistoryDao() {
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        if(_playHistoryDao == null) {
          _playHistoryDao = new PlayHistoryDao_Impl(this);
        }
        return _playHistoryDao;
      }
    }
  }

  // Empty, because getAutoMigrations declares no migrations that need a spec.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _specsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _specsSet;
  }

  // Maps each of the seven DAO interfaces to the converter classes its implementation reports.
  // Room matches these against the converters supplied when the database is built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayHistoryDao.class, PlayHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayEpisodeHistoryDao.class, PlayEpisodeHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoDetailDao.class, VideoDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookChapterDao.class, BookChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookHistoryDao.class, BookHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoinRecordDao.class, CoinRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses the same double-checked pattern, so VideoDetailDao_Impl is built once and then reused.
  @Override
  public VideoDetailDao getVideoDetailDao() {
    if (_videoDetailDao != null) {
      return _videoDetailDao;
    } else {
      synchronized(this) {
        if(_videoDetailDao == null) {
          _videoDetailDao = new VideoDetailDao_Impl(this);
        }
        return _videoDetailDao;
      }
    }
  }
}
