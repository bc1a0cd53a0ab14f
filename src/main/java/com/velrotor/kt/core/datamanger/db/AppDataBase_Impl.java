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

import unnamed.BillingReflection;
import unnamed.ColumnInfo;
import unnamed.CommonUtils;
import unnamed.ForeignKeyInfo;
import unnamed.IndexInfo;
import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.OpenDelegate;
import unnamed.RawConnection;
import unnamed.SdkConfig;
import unnamed.TableInfo;
import unnamed.ValidationResult;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field is volatile and filled lazily by its getter. Volatile lets the unlocked null
  // check in a getter see a fully built instance that another thread published.
  private volatile BookChapterDao _bookChapterDao;

  private volatile BookDao _bookDao;

  private volatile BookHistoryDao _bookHistoryDao;

  private volatile CoinRecordDao _coinRecordDao;

  private volatile PlayEpisodeHistoryDao _playEpisodeHistoryDao;

  private volatile PlayHistoryDao _playHistoryDao;

  private volatile VideoDetailDao _videoDetailDao;

  @Override
  public void clearAllTables() {
    // The same six table names appear in createInvalidationTracker and in the CREATE and DROP
    // statements. A table added to the schema has to be added to each of these lists.
    performClear(true, "playHistory","videoDetail","playEpisodeHistory","books","chapters","coin_records");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, Set<String>> shadowTablesMap = new HashMap<String, Set<String>>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps stay empty and only the six listed tables
    // are tracked.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "playHistory","videoDetail","playEpisodeHistory","books","chapters","coin_records");
  }

  @Override
  public OpenDelegate createOpenDelegate() {
    // The first string must stay identical to the identity_hash literal that createAllTables
    // writes into room_master_table; change both together or neither.
    final OpenDelegate _openDelegate = new OpenDelegate(4, "cbbd9c17a165b756a82c8cf72f97b4c0", "6d8ff74d58d6b3226b9251350e6893f1") {
      @Override
      public void createAllTables(final RawConnection connection) {
        // episodeId is the primary key, so playHistory holds at most one row per episode. Every
        // key_str and key_int column is NOT NULL without a default, so inserts must fill them all.
        SdkConfig.execSql("CREATE TABLE IF NOT EXISTS `playHistory` (`episodeId` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover_url` TEXT, `current_episode` INTEGER NOT NULL, `total_episode` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `total_episode_id` INTEGER NOT NULL, `time_temp` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `play_progress` INTEGER NOT NULL, `key_str_1` TEXT NOT NULL, `key_str_2` TEXT NOT NULL, `key_str_3` TEXT NOT NULL, `key_str_4` TEXT NOT NULL, `key_int_1` INTEGER NOT NULL, `key_int_2` INTEGER NOT NULL, `key_int_3` INTEGER NOT NULL, `key_int_4` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))", connection);
        // Only id is required. Every other column is nullable, so a row may carry nothing but its
        // id.
        SdkConfig.execSql("CREATE TABLE IF NOT EXISTS `videoDetail` (`id` INTEGER NOT NULL, `expireTime` INTEGER, `json` TEXT, `languageCode` TEXT, `key_str_1` TEXT, `key_str_2` TEXT, `key_str_3` TEXT, `key_str_4` TEXT, `key_str_5` TEXT, PRIMARY KEY(`id`))", connection);
        // The autoincrement id lets repeated plays of one episode_id add rows rather than collide.
        // As in playHistory, the key_str and key_int columns have no defaults and must all be
        // supplied.
        SdkConfig.execSql("CREATE TABLE IF NOT EXISTS `playEpisodeHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `episode_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover_url` TEXT, `episode_num` INTEGER NOT NULL, `total_episode` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `total_episode_id` INTEGER NOT NULL, `time_temp` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `play_progress` INTEGER NOT NULL, `key_str_1` TEXT NOT NULL, `key_str_2` TEXT NOT NULL, `key_str_3` TEXT NOT NULL, `key_str_4` TEXT NOT NULL, `key_str_5` TEXT NOT NULL, `key_int_1` INTEGER NOT NULL, `key_int_2` INTEGER NOT NULL, `key_int_3` INTEGER NOT NULL, `key_int_4` INTEGER NOT NULL, `key_int_5` INTEGER NOT NULL)", connection);
        // isComplete, chapterCount and isFavorite are NOT NULL with no default, so every insert
        // must supply them. The other NOT NULL columns fall back to their defaults, for example
        // durChapterIndex 1 and durChapterPos -1.
        SdkConfig.execSql("CREATE TABLE IF NOT EXISTS `books` (`id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `origin` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `kind` TEXT, `coverUrl` TEXT, `introduction` TEXT, `charset` TEXT, `type` INTEGER NOT NULL DEFAULT 0, `latestChapterTitle` TEXT, `latestChapterTime` INTEGER NOT NULL DEFAULT 0, `lastCheckTime` INTEGER NOT NULL DEFAULT 0, `lastCheckCount` INTEGER NOT NULL DEFAULT 0, `totalChapterNum` INTEGER NOT NULL DEFAULT 0, `durChapterTitle` TEXT, `durChapterIndex` INTEGER NOT NULL DEFAULT 1, `durChapterPos` INTEGER NOT NULL DEFAULT -1, `durChapterTime` INTEGER NOT NULL DEFAULT 0, `readProgress` TEXT NOT NULL DEFAULT '0', `isComplete` INTEGER NOT NULL, `chapterCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `words` INTEGER, `variable` TEXT, `syncTime` INTEGER NOT NULL DEFAULT 0, `categories` TEXT, `languageCode` TEXT DEFAULT '', `viewCount` INTEGER, PRIMARY KEY(`id`))", connection);
        // Title and author together are unique across all books, so two books with different ids
        // but the same title and author cannot both be stored. Both columns default to '', so two
        // rows that leave both unset also collide.
        SdkConfig.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_books_title_author` ON `books` (`title`, `author`)", connection);
        // The key is (id, bookId), so the same chapter id may appear under different books but
        // only once per book. The cascade removes a book's chapters when that book row is deleted,
        // and only while foreign keys are switched on in onOpen.
        SdkConfig.execSql("CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `bookId` TEXT NOT NULL, `chapterNo` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `isPay` INTEGER NOT NULL, `resourceUrl` TEXT, `tag` TEXT, `words` INTEGER NOT NULL, `start` INTEGER, `end` INTEGER, `variable` TEXT, PRIMARY KEY(`id`, `bookId`), FOREIGN KEY(`bookId`) REFERENCES `books`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", connection);
        SdkConfig.execSql("CREATE INDEX IF NOT EXISTS `index_chapters_bookId` ON `chapters` (`bookId`)", connection);
        // Chapter numbers are unique within one book. A second chapter with the same bookId and
        // chapterNo is rejected even when its id differs.
        SdkConfig.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_chapters_bookId_chapterNo` ON `chapters` (`bookId`, `chapterNo`)", connection);
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted records. Every other column
        // has a default, so an insert may omit any of them.
        SdkConfig.execSql("CREATE TABLE IF NOT EXISTS `coin_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL DEFAULT '', `exchange_type` INTEGER NOT NULL DEFAULT 0, `coin_amount` INTEGER NOT NULL DEFAULT 0, `operation_type` INTEGER NOT NULL DEFAULT 1, `create_time` INTEGER NOT NULL DEFAULT 0, `reserved_str_1` TEXT NOT NULL DEFAULT '', `reserved_str_2` TEXT NOT NULL DEFAULT '', `reserved_str_3` TEXT NOT NULL DEFAULT '', `reserved_str_4` TEXT NOT NULL DEFAULT '', `reserved_str_5` TEXT NOT NULL DEFAULT '', `reserved_int_1` INTEGER NOT NULL DEFAULT 0, `reserved_int_2` INTEGER NOT NULL DEFAULT 0, `reserved_int_3` INTEGER NOT NULL DEFAULT 0, `reserved_int_4` INTEGER NOT NULL DEFAULT 0, `reserved_int_5` INTEGER NOT NULL DEFAULT 0)", connection);
        SdkConfig.execSql("CREATE INDEX IF NOT EXISTS `index_coin_records_user_id` ON `coin_records` (`user_id`)", connection);
        SdkConfig.execSql("CREATE INDEX IF NOT EXISTS `index_coin_records_operation_type` ON `coin_records` (`operation_type`)", connection);
        SdkConfig.execSql("CREATE INDEX IF NOT EXISTS `index_coin_records_create_time` ON `coin_records` (`create_time` DESC)", connection);
        SdkConfig.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
        // The fixed row id 42 with INSERT OR REPLACE keeps exactly one row in room_master_table
        // however often this runs. The hash literal must equal the first string passed to
        // OpenDelegate above.
        SdkConfig.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbbd9c17a165b756a82c8cf72f97b4c0')", connection);
      }

      @Override
      public void dropAllTables(final RawConnection connection) {
        // Every drop uses IF EXISTS, so this succeeds even on a database that lacks some of these
        // tables.
        SdkConfig.execSql("DROP TABLE IF EXISTS `playHistory`", connection);
        SdkConfig.execSql("DROP TABLE IF EXISTS `videoDetail`", connection);
        SdkConfig.execSql("DROP TABLE IF EXISTS `playEpisodeHistory`", connection);
        SdkConfig.execSql("DROP TABLE IF EXISTS `books`", connection);
        SdkConfig.execSql("DROP TABLE IF EXISTS `chapters`", connection);
        SdkConfig.execSql("DROP TABLE IF EXISTS `coin_records`", connection);
      }

      @Override
      public void onCreate(final RawConnection connection) {
      }

      @Override
      public void onOpen(final RawConnection connection) {
        // SQLite starts each connection with foreign key enforcement off, so this has to run on
        // every open. Without it, deleting a book leaves its chapters in place instead of
        // cascading, and a chapter can name a bookId that has no row in books.
        SdkConfig.execSql("PRAGMA foreign_keys = ON", connection);
        // The tracker is initialized on every open, on the same connection and after foreign keys
        // are enabled.
        AppDataBase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPostMigrate(final RawConnection connection) {
      }

      @Override
      public void onPreMigrate(final RawConnection connection) {
        // Runs on the migrating connection before any migration step. onPostMigrate has no
        // matching work.
        BillingReflection.prepareMigration(connection);
      }

      // Compares the expected description of each table with what readTableInfo finds on the
      // connection. Checks run in creation order and return at the first mismatch, so a failure
      // report names only one table even when several differ. Every ColumnInfo, index and foreign
      // key here must mirror the CREATE statements in createAllTables exactly.
      @Override
      public ValidationResult onValidateSchema(final RawConnection connection) {
        // ColumnInfo(name, primaryKeyPosition, createdFrom, type, notNull, defaultValue)
        final HashMap<String, ColumnInfo> _columnsPlayHistory = new HashMap<String, ColumnInfo>(18);
        _columnsPlayHistory.put("episodeId", new ColumnInfo("episodeId", 1, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("title", new ColumnInfo("title", 0, 1, "TEXT", true, null));
        _columnsPlayHistory.put("cover_url", new ColumnInfo("cover_url", 0, 1, "TEXT", false, null));
        _columnsPlayHistory.put("current_episode", new ColumnInfo("current_episode", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("total_episode", new ColumnInfo("total_episode", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("video_id", new ColumnInfo("video_id", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("total_episode_id", new ColumnInfo("total_episode_id", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("time_temp", new ColumnInfo("time_temp", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("update_time", new ColumnInfo("update_time", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("play_progress", new ColumnInfo("play_progress", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("key_str_1", new ColumnInfo("key_str_1", 0, 1, "TEXT", true, null));
        _columnsPlayHistory.put("key_str_2", new ColumnInfo("key_str_2", 0, 1, "TEXT", true, null));
        _columnsPlayHistory.put("key_str_3", new ColumnInfo("key_str_3", 0, 1, "TEXT", true, null));
        _columnsPlayHistory.put("key_str_4", new ColumnInfo("key_str_4", 0, 1, "TEXT", true, null));
        _columnsPlayHistory.put("key_int_1", new ColumnInfo("key_int_1", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("key_int_2", new ColumnInfo("key_int_2", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("key_int_3", new ColumnInfo("key_int_3", 0, 1, "INTEGER", true, null));
        _columnsPlayHistory.put("key_int_4", new ColumnInfo("key_int_4", 0, 1, "INTEGER", true, null));
        final HashSet<ForeignKeyInfo> _foreignKeysPlayHistory = new HashSet<ForeignKeyInfo>(0);
        final HashSet<IndexInfo> _indicesPlayHistory = new HashSet<IndexInfo>(0);
        final TableInfo _infoPlayHistory = new TableInfo("playHistory", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory);
        final TableInfo _existingPlayHistory = CommonUtils.readTableInfo("playHistory", connection);
        if (!_infoPlayHistory.equals(_existingPlayHistory)) {
          // The message names the entity class and prints both the expected and the found
          // description, so the differing column or index can be read off directly.
          return new ValidationResult(false, "playHistory(com.velrotor.kt.core.datamanger.bean.VoPlayHistory).\n"
                  + " Expected:\n" + _infoPlayHistory + "\n"
                  + " Found:\n" + _existingPlayHistory);
        }
        final HashMap<String, ColumnInfo> _columnsVideoDetail = new HashMap<String, ColumnInfo>(9);
        _columnsVideoDetail.put("id", new ColumnInfo("id", 1, 1, "INTEGER", true, null));
        _columnsVideoDetail.put("expireTime", new ColumnInfo("expireTime", 0, 1, "INTEGER", false, null));
        _columnsVideoDetail.put("json", new ColumnInfo("json", 0, 1, "TEXT", false, null));
        _columnsVideoDetail.put("languageCode", new ColumnInfo("languageCode", 0, 1, "TEXT", false, null));
        _columnsVideoDetail.put("key_str_1", new ColumnInfo("key_str_1", 0, 1, "TEXT", false, null));
        _columnsVideoDetail.put("key_str_2", new ColumnInfo("key_str_2", 0, 1, "TEXT", false, null));
        _columnsVideoDetail.put("key_str_3", new ColumnInfo("key_str_3", 0, 1, "TEXT", false, null));
        _columnsVideoDetail.put("key_str_4", new ColumnInfo("key_str_4", 0, 1, "TEXT", false, null));
        _columnsVideoDetail.put("key_str_5", new ColumnInfo("key_str_5", 0, 1, "TEXT", false, null));
        final HashSet<ForeignKeyInfo> _foreignKeysVideoDetail = new HashSet<ForeignKeyInfo>(0);
        final HashSet<IndexInfo> _indicesVideoDetail = new HashSet<IndexInfo>(0);
        final TableInfo _infoVideoDetail = new TableInfo("videoDetail", _columnsVideoDetail, _foreignKeysVideoDetail, _indicesVideoDetail);
        final TableInfo _existingVideoDetail = CommonUtils.readTableInfo("videoDetail", connection);
        if (!_infoVideoDetail.equals(_existingVideoDetail)) {
          return new ValidationResult(false, "videoDetail(com.velrotor.kt.core.datamanger.bean.VoVideoDetail).\n"
                  + " Expected:\n" + _infoVideoDetail + "\n"
                  + " Found:\n" + _existingVideoDetail);
        }
        final HashMap<String, ColumnInfo> _columnsPlayEpisodeHistory = new HashMap<String, ColumnInfo>(21);
        _columnsPlayEpisodeHistory.put("id", new ColumnInfo("id", 1, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("episode_id", new ColumnInfo("episode_id", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("title", new ColumnInfo("title", 0, 1, "TEXT", true, null));
        _columnsPlayEpisodeHistory.put("cover_url", new ColumnInfo("cover_url", 0, 1, "TEXT", false, null));
        _columnsPlayEpisodeHistory.put("episode_num", new ColumnInfo("episode_num", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("total_episode", new ColumnInfo("total_episode", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("video_id", new ColumnInfo("video_id", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("total_episode_id", new ColumnInfo("total_episode_id", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("time_temp", new ColumnInfo("time_temp", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("update_time", new ColumnInfo("update_time", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("play_progress", new ColumnInfo("play_progress", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("key_str_1", new ColumnInfo("key_str_1", 0, 1, "TEXT", true, null));
        _columnsPlayEpisodeHistory.put("key_str_2", new ColumnInfo("key_str_2", 0, 1, "TEXT", true, null));
        _columnsPlayEpisodeHistory.put("key_str_3", new ColumnInfo("key_str_3", 0, 1, "TEXT", true, null));
        _columnsPlayEpisodeHistory.put("key_str_4", new ColumnInfo("key_str_4", 0, 1, "TEXT", true, null));
        _columnsPlayEpisodeHistory.put("key_str_5", new ColumnInfo("key_str_5", 0, 1, "TEXT", true, null));
        _columnsPlayEpisodeHistory.put("key_int_1", new ColumnInfo("key_int_1", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("key_int_2", new ColumnInfo("key_int_2", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("key_int_3", new ColumnInfo("key_int_3", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("key_int_4", new ColumnInfo("key_int_4", 0, 1, "INTEGER", true, null));
        _columnsPlayEpisodeHistory.put("key_int_5", new ColumnInfo("key_int_5", 0, 1, "INTEGER", true, null));
        final HashSet<ForeignKeyInfo> _foreignKeysPlayEpisodeHistory = new HashSet<ForeignKeyInfo>(0);
        final HashSet<IndexInfo> _indicesPlayEpisodeHistory = new HashSet<IndexInfo>(0);
        final TableInfo _infoPlayEpisodeHistory = new TableInfo("playEpisodeHistory", _columnsPlayEpisodeHistory, _foreignKeysPlayEpisodeHistory, _indicesPlayEpisodeHistory);
        final TableInfo _existingPlayEpisodeHistory = CommonUtils.readTableInfo("playEpisodeHistory", connection);
        if (!_infoPlayEpisodeHistory.equals(_existingPlayEpisodeHistory)) {
          return new ValidationResult(false, "playEpisodeHistory(com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory).\n"
                  + " Expected:\n" + _infoPlayEpisodeHistory + "\n"
                  + " Found:\n" + _existingPlayEpisodeHistory);
        }
        final HashMap<String, ColumnInfo> _columnsBooks = new HashMap<String, ColumnInfo>(28);
        // Defaults are compared as SQL text. String defaults keep their quotes, such as '' here
        // and '0' for readProgress, while numeric ones stay bare, such as "-1" for durChapterPos.
        _columnsBooks.put("id", new ColumnInfo("id", 1, 1, "TEXT", true, "''"));
        _columnsBooks.put("title", new ColumnInfo("title", 0, 1, "TEXT", true, "''"));
        _columnsBooks.put("origin", new ColumnInfo("origin", 0, 1, "TEXT", true, "''"));
        _columnsBooks.put("author", new ColumnInfo("author", 0, 1, "TEXT", true, "''"));
        _columnsBooks.put("kind", new ColumnInfo("kind", 0, 1, "TEXT", false, null));
        _columnsBooks.put("coverUrl", new ColumnInfo("coverUrl", 0, 1, "TEXT", false, null));
        _columnsBooks.put("introduction", new ColumnInfo("introduction", 0, 1, "TEXT", false, null));
        _columnsBooks.put("charset", new ColumnInfo("charset", 0, 1, "TEXT", false, null));
        _columnsBooks.put("type", new ColumnInfo("type", 0, 1, "INTEGER", true, "0"));
        _columnsBooks.put("latestChapterTitle", new ColumnInfo("latestChapterTitle", 0, 1, "TEXT", false, null));
        _columnsBooks.put("latestChapterTime", new ColumnInfo("latestChapterTime", 0, 1, "INTEGER", true, "0"));
        _columnsBooks.put("lastCheckTime", new ColumnInfo("lastCheckTime", 0, 1, "INTEGER", true, "0"));
        _columnsBooks.put("lastCheckCount", new ColumnInfo("lastCheckCount", 0, 1, "INTEGER", true, "0"));
        _columnsBooks.put("totalChapterNum", new ColumnInfo("totalChapterNum", 0, 1, "INTEGER", true, "0"));
        _columnsBooks.put("durChapterTitle", new ColumnInfo("durChapterTitle", 0, 1, "TEXT", false, null));
        _columnsBooks.put("durChapterIndex", new ColumnInfo("durChapterIndex", 0, 1, "INTEGER", true, "1"));
        _columnsBooks.put("durChapterPos", new ColumnInfo("durChapterPos", 0, 1, "INTEGER", true, "-1"));
        _columnsBooks.put("durChapterTime", new ColumnInfo("durChapterTime", 0, 1, "INTEGER", true, "0"));
        _columnsBooks.put("readProgress", new ColumnInfo("readProgress", 0, 1, "TEXT", true, "'0'"));
        _columnsBooks.put("isComplete", new ColumnInfo("isComplete", 0, 1, "INTEGER", true, null));
        _columnsBooks.put("chapterCount", new ColumnInfo("chapterCount", 0, 1, "INTEGER", true, null));
        _columnsBooks.put("isFavorite", new ColumnInfo("isFavorite", 0, 1, "INTEGER", true, null));
        _columnsBooks.put("words", new ColumnInfo("words", 0, 1, "INTEGER", false, null));
        _columnsBooks.put("variable", new ColumnInfo("variable", 0, 1, "TEXT", false, null));
        _columnsBooks.put("syncTime", new ColumnInfo("syncTime", 0, 1, "INTEGER", true, "0"));
        _columnsBooks.put("categories", new ColumnInfo("categories", 0, 1, "TEXT", false, null));
        // languageCode is the only books column that is nullable yet still has a default of ''.
        // Both flags must match the DDL.
        _columnsBooks.put("languageCode", new ColumnInfo("languageCode", 0, 1, "TEXT", false, "''"));
        _columnsBooks.put("viewCount", new ColumnInfo("viewCount", 0, 1, "INTEGER", false, null));
        final HashSet<ForeignKeyInfo> _foreignKeysBooks = new HashSet<ForeignKeyInfo>(0);
        final HashSet<IndexInfo> _indicesBooks = new HashSet<IndexInfo>(1);
        _indicesBooks.add(new IndexInfo("index_books_title_author", true, Arrays.asList("title", "author"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBooks = new TableInfo("books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        final TableInfo _existingBooks = CommonUtils.readTableInfo("books", connection);
        if (!_infoBooks.equals(_existingBooks)) {
          return new ValidationResult(false, "books(com.velrotor.kt.core.datamanger.bean.Book).\n"
                  + " Expected:\n" + _infoBooks + "\n"
                  + " Found:\n" + _existingBooks);
        }
        final HashMap<String, ColumnInfo> _columnsChapters = new HashMap<String, ColumnInfo>(12);
        _columnsChapters.put("id", new ColumnInfo("id", 1, 1, "INTEGER", true, null));
        _columnsChapters.put("title", new ColumnInfo("title", 0, 1, "TEXT", true, null));
        // Key position 2 follows the column order in PRIMARY KEY(`id`, `bookId`). Swapping the key
        // columns in the DDL means swapping 1 and 2 here.
        _columnsChapters.put("bookId", new ColumnInfo("bookId", 2, 1, "TEXT", true, null));
        _columnsChapters.put("chapterNo", new ColumnInfo("chapterNo", 0, 1, "INTEGER", true, null));
        _columnsChapters.put("isVip", new ColumnInfo("isVip", 0, 1, "INTEGER", true, null));
        _columnsChapters.put("isPay", new ColumnInfo("isPay", 0, 1, "INTEGER", true, null));
        _columnsChapters.put("resourceUrl", new ColumnInfo("resourceUrl", 0, 1, "TEXT", false, null));
        _columnsChapters.put("tag", new ColumnInfo("tag", 0, 1, "TEXT", false, null));
        _columnsChapters.put("words", new ColumnInfo("words", 0, 1, "INTEGER", true, null));
        _columnsChapters.put("start", new ColumnInfo("start", 0, 1, "INTEGER", false, null));
        _columnsChapters.put("end", new ColumnInfo("end", 0, 1, "INTEGER", false, null));
        _columnsChapters.put("variable", new ColumnInfo("variable", 0, 1, "TEXT", false, null));
        final HashSet<ForeignKeyInfo> _foreignKeysChapters = new HashSet<ForeignKeyInfo>(1);
        // The on-delete action comes before the on-update action, matching ON DELETE CASCADE and
        // ON UPDATE NO ACTION in the chapters DDL.
        _foreignKeysChapters.add(new ForeignKeyInfo("books", "CASCADE", "NO ACTION", Arrays.asList("bookId"), Arrays.asList("id")));
        final HashSet<IndexInfo> _indicesChapters = new HashSet<IndexInfo>(2);
        _indicesChapters.add(new IndexInfo("index_chapters_bookId", false, Arrays.asList("bookId"), Arrays.asList("ASC")));
        _indicesChapters.add(new IndexInfo("index_chapters_bookId_chapterNo", true, Arrays.asList("bookId", "chapterNo"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChapters = new TableInfo("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final TableInfo _existingChapters = CommonUtils.readTableInfo("chapters", connection);
        if (!_infoChapters.equals(_existingChapters)) {
          return new ValidationResult(false, "chapters(com.velrotor.kt.core.datamanger.bean.BookChapter).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        final HashMap<String, ColumnInfo> _columnsCoinRecords = new HashMap<String, ColumnInfo>(18);
        _columnsCoinRecords.put("id", new ColumnInfo("id", 1, 1, "INTEGER", true, null));
        _columnsCoinRecords.put("user_id", new ColumnInfo("user_id", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("title", new ColumnInfo("title", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("description", new ColumnInfo("description", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("exchange_type", new ColumnInfo("exchange_type", 0, 1, "INTEGER", true, "0"));
        _columnsCoinRecords.put("coin_amount", new ColumnInfo("coin_amount", 0, 1, "INTEGER", true, "0"));
        _columnsCoinRecords.put("operation_type", new ColumnInfo("operation_type", 0, 1, "INTEGER", true, "1"));
        _columnsCoinRecords.put("create_time", new ColumnInfo("create_time", 0, 1, "INTEGER", true, "0"));
        _columnsCoinRecords.put("reserved_str_1", new ColumnInfo("reserved_str_1", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("reserved_str_2", new ColumnInfo("reserved_str_2", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("reserved_str_3", new ColumnInfo("reserved_str_3", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("reserved_str_4", new ColumnInfo("reserved_str_4", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("reserved_str_5", new ColumnInfo("reserved_str_5", 0, 1, "TEXT", true, "''"));
        _columnsCoinRecords.put("reserved_int_1", new ColumnInfo("reserved_int_1", 0, 1, "INTEGER", true, "0"));
        _columnsCoinRecords.put("reserved_int_2", new ColumnInfo("reserved_int_2", 0, 1, "INTEGER", true, "0"));
        _columnsCoinRecords.put("reserved_int_3", new ColumnInfo("reserved_int_3", 0, 1, "INTEGER", true, "0"));
        _columnsCoinRecords.put("reserved_int_4", new ColumnInfo("reserved_int_4", 0, 1, "INTEGER", true, "0"));
        _columnsCoinRecords.put("reserved_int_5", new ColumnInfo("reserved_int_5", 0, 1, "INTEGER", true, "0"));
        final HashSet<ForeignKeyInfo> _foreignKeysCoinRecords = new HashSet<ForeignKeyInfo>(0);
        final HashSet<IndexInfo> _indicesCoinRecords = new HashSet<IndexInfo>(3);
        _indicesCoinRecords.add(new IndexInfo("index_coin_records_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesCoinRecords.add(new IndexInfo("index_coin_records_operation_type", false, Arrays.asList("operation_type"), Arrays.asList("ASC")));
        // The order must read "DESC" to match the index created on create_time DESC. An ascending
        // entry here would no longer match a database built by createAllTables.
        _indicesCoinRecords.add(new IndexInfo("index_coin_records_create_time", false, Arrays.asList("create_time"), Arrays.asList("DESC")));
        final TableInfo _infoCoinRecords = new TableInfo("coin_records", _columnsCoinRecords, _foreignKeysCoinRecords, _indicesCoinRecords);
        final TableInfo _existingCoinRecords = CommonUtils.readTableInfo("coin_records", connection);
        if (!_infoCoinRecords.equals(_existingCoinRecords)) {
          return new ValidationResult(false, "coin_records(com.velrotor.kt.core.datamanger.bean.CoinRecord).\n"
                  + " Expected:\n" + _infoCoinRecords + "\n"
                  + " Found:\n" + _existingCoinRecords);
        }
        // Reached only when all six tables matched.
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list is empty. getRequiredAutoMigrationSpecs below
    // returns an empty set to match.
    return new ArrayList<Migration>();
  }

  // Double-checked locking on this database object. Once the DAO exists, the fast path skips the
  // lock. The second null check inside the lock makes concurrent first callers share one instance.
  // The other DAO getters follow the same pattern.
  @Override
  public BookChapterDao getBookChapterDao() {
    if (_bookChapterDao != null) {
      return _bookChapterDao;
    } else {
      synchronized(this) {
        if(_bookChapterDao == null) {
          _bookChapterDao = new BookChapterDao_Impl(this);
        }
        return _bookChapterDao;
      }
    }
  }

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

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _specsSet = new HashSet<Class<Object>>();
    return _specsSet;
  }

  // Maps each DAO interface to the converter classes its implementation reports. All seven DAOs
  // are listed, including BookHistoryDao, although no table here is named after it.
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
