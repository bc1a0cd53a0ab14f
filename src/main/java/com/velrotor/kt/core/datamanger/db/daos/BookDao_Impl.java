/*
 * Persists Book objects in the SQLite table books through Room and maps rows back into Book
 * instances. Writes use three statement adapters built once in the constructor: an insert that
 * replaces clashing rows, a delete keyed on id, and an update that sets all 28 columns and matches
 * on id. Reads prepare a SELECT, resolve each column index by name, then copy every column into
 * the 28-argument Book constructor. Each public method hands its work to DBUtil.performBlocking
 * with the shared RoomDatabase, so callers block until the statement finishes. Categories are
 * written as Gson JSON text and read back through CategoryConverter.toCategories.
 */
package com.velrotor.kt.core.datamanger.db.daos;

import com.google.gson.Gson;
import com.velrotor.kt.core.datamanger.bean.Book;
import com.velrotor.kt.core.datamanger.bean.Category;
import com.velrotor.kt.core.datamanger.converter.CategoryConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Every public method passes a lambda to DBUtil.performBlocking together with __db, and that
 * lambda receives the connection to use, so no connection or cursor is kept between calls. The
 * only state held is the database reference and the three adapters, all fixed at construction.
 */
public final class BookDao_Impl implements BookDao {
   /**
    * Database handed to every performBlocking call; it supplies the connection each lambda runs on
    * and is never reassigned.
    */
   private final RoomDatabase __db;
   private final CategoryConverter categoryConverter = new CategoryConverter();
   /**
    * Adapter for insert(); it holds the INSERT OR REPLACE text and the 28-slot binding, and every
    * insert call reuses it.
    */
   private final EntityInsertAdapter __insertAdapter;
   /**
    * Adapter for delete(); it binds only the book's id.
    */
   private final EntityDeleteOrUpdateAdapter __deleteAdapter;
   /**
    * Adapter for update(); it binds all 28 columns plus the id again for the WHERE clause, 29
    * slots in all.
    */
   private final EntityDeleteOrUpdateAdapter __updateAdapter;

   /**
    * Only builds the adapters. No SQL runs here; statements are prepared later, when a method
    * hands an adapter a connection.
    */
   public BookDao_Impl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapter = new EntityInsertAdapter() {
         @Override
         public String createQuery() {
            // OR REPLACE makes SQLite delete any existing row that clashes on a unique or primary
            // key before inserting, so saving a book whose key already exists overwrites the whole
            // row instead of failing. The 28 column names are listed in the same order as the bind
            // indices below, so adding, removing or reordering a column means changing this list
            // and every index in bind together.
            return "INSERT OR REPLACE INTO `books` (`id`,`title`,`origin`,`author`,`kind`,`coverUrl`,`introduction`,`charset`,`type`,`latestChapterTitle`,`latestChapterTime`,`lastCheckTime`,`lastCheckCount`,`totalChapterNum`,`durChapterTitle`,`durChapterIndex`,`durChapterPos`,`durChapterTime`,`readProgress`,`isComplete`,`chapterCount`,`isFavorite`,`words`,`variable`,`syncTime`,`categories`,`languageCode`,`viewCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SQLiteStatement stmt, final Object value) {
            // Bridges the untyped adapter callback to the Book overload; an object that is not a
            // Book throws ClassCastException here before anything is bound.
            bind(stmt, (Book) value);
         }

         // Binds slot n to the n-th column of the INSERT list. Nullable text fields bind NULL when
         // absent rather than an empty string, so a missing title and an empty title stay
         // distinguishable in the table. Primitive fields are bound without checks because they
         // cannot be null.
         public void bind(final SQLiteStatement stmt, final Book value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindText(1, value.getId());
            }

            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindText(2, value.getTitle());
            }

            if (value.getOrigin() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindText(3, value.getOrigin());
            }

            if (value.getAuthor() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindText(4, value.getAuthor());
            }

            if (value.getKind() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindText(5, value.getKind());
            }

            if (value.getCoverUrl() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindText(6, value.getCoverUrl());
            }

            if (value.getIntroduction() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindText(7, value.getIntroduction());
            }

            if (value.getCharset() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindText(8, value.getCharset());
            }

            // type is a primitive int widened to long. getLastReadBook filters rows with a bit
            // test on this column, so the stored value must keep its bits unchanged.
            stmt.bindLong(9, (long)value.getType());
            if (value.getLatestChapterTitle() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindText(10, value.getLatestChapterTitle());
            }

            // Time fields are already long and are stored as they are, with no unit conversion;
            // whatever scale the caller uses is what ORDER BY durChapterTime later compares.
            stmt.bindLong(11, value.getLatestChapterTime());
            stmt.bindLong(12, value.getLastCheckTime());
            stmt.bindLong(13, (long)value.getLastCheckCount());
            stmt.bindLong(14, (long)value.getTotalChapterNum());
            if (value.getDurChapterTitle() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindText(15, value.getDurChapterTitle());
            }

            stmt.bindLong(16, (long)value.getDurChapterIndex());
            stmt.bindLong(17, (long)value.getDurChapterPos());
            stmt.bindLong(18, value.getDurChapterTime());
            if (value.getReadProgress() == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindText(19, value.getReadProgress());
            }

            // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the
            // readers turn any nonzero value back into true.
            stmt.bindLong(20, (long)(value.isComplete() ? 1 : 0));
            stmt.bindLong(21, (long)value.getChapterCount());
            stmt.bindLong(22, (long)(value.isFavorite() ? 1 : 0));
            // words is a boxed Integer, so null is written as NULL and read back as null, which
            // keeps an unknown count apart from a real count of 0.
            if (value.getWords() == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindLong(23, (long)value.getWords());
            }

            if (value.getVariable() == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindText(24, value.getVariable());
            }

            // syncTime is a primitive long and is always written, 0 included; it never becomes
            // NULL.
            stmt.bindLong(25, value.getSyncTime());
            // Categories are stored as JSON text built by a new Gson on each bind. A null list
            // becomes NULL in the column, while an empty list becomes the text [] and so is not
            // NULL; the readers hand that text to CategoryConverter.toCategories.
            String _tmpCategoriesJson;
            if (value.getCategories() == null) {
               _tmpCategoriesJson = null;
            } else {
               _tmpCategoriesJson = new Gson().toJson(value.getCategories());
            }

            if (_tmpCategoriesJson == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindText(26, _tmpCategoriesJson);
            }

            if (value.getLanguageCode() == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindText(27, value.getLanguageCode());
            }

            // viewCount, like words, is nullable and keeps NULL distinct from 0.
            if (value.getViewCount() == null) {
               stmt.bindNull(28);
            } else {
               stmt.bindLong(28, (long)value.getViewCount());
            }
         }
      };
      this.__deleteAdapter = new EntityDeleteOrUpdateAdapter() {
         @Override
         public String createQuery() {
            // Rows are matched on id alone, so only the id of the passed Book matters and every
            // other field is ignored. A Book with a null id binds NULL, and id = NULL is never
            // true in SQL, so such a book removes no row.
            return "DELETE FROM `books` WHERE `id` = ?";
         }

         @Override
         public void bind(final SQLiteStatement stmt, final Object value) {
            bind(stmt, (Book) value);
         }

         // Fills the single slot from getId(); no other getter is called.
         public void bind(final SQLiteStatement stmt, final Book value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindText(1, value.getId());
            }
         }
      };
      this.__updateAdapter = new EntityDeleteOrUpdateAdapter() {
         @Override
         public String createQuery() {
            // OR ABORT means a constraint violation stops this statement with an error and undoes
            // the changes it made, instead of replacing rows as the insert does. SET lists the 28
            // columns in the same order as the insert, and the trailing WHERE id = ? is slot 29.
            return "UPDATE OR ABORT `books` SET `id` = ?,`title` = ?,`origin` = ?,`author` = ?,`kind` = ?,`coverUrl` = ?,`introduction` = ?,`charset` = ?,`type` = ?,`latestChapterTitle` = ?,`latestChapterTime` = ?,`lastCheckTime` = ?,`lastCheckCount` = ?,`totalChapterNum` = ?,`durChapterTitle` = ?,`durChapterIndex` = ?,`durChapterPos` = ?,`durChapterTime` = ?,`readProgress` = ?,`isComplete` = ?,`chapterCount` = ?,`isFavorite` = ?,`words` = ?,`variable` = ?,`syncTime` = ?,`categories` = ?,`languageCode` = ?,`viewCount` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(final SQLiteStatement stmt, final Object value) {
            bind(stmt, (Book) value);
         }

         // Slots 1 to 28 are bound exactly as in the insert adapter, so a column change must be
         // made in both places with the same index; slot 29 is the key for the WHERE clause.
         public void bind(final SQLiteStatement stmt, final Book value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindText(1, value.getId());
            }

            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindText(2, value.getTitle());
            }

            if (value.getOrigin() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindText(3, value.getOrigin());
            }

            if (value.getAuthor() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindText(4, value.getAuthor());
            }

            if (value.getKind() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindText(5, value.getKind());
            }

            if (value.getCoverUrl() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindText(6, value.getCoverUrl());
            }

            if (value.getIntroduction() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindText(7, value.getIntroduction());
            }

            if (value.getCharset() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindText(8, value.getCharset());
            }

            stmt.bindLong(9, (long)value.getType());
            if (value.getLatestChapterTitle() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindText(10, value.getLatestChapterTitle());
            }

            stmt.bindLong(11, value.getLatestChapterTime());
            stmt.bindLong(12, value.getLastCheckTime());
            stmt.bindLong(13, (long)value.getLastCheckCount());
            stmt.bindLong(14, (long)value.getTotalChapterNum());
            if (value.getDurChapterTitle() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindText(15, value.getDurChapterTitle());
            }

            stmt.bindLong(16, (long)value.getDurChapterIndex());
            stmt.bindLong(17, (long)value.getDurChapterPos());
            stmt.bindLong(18, value.getDurChapterTime());
            if (value.getReadProgress() == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindText(19, value.getReadProgress());
            }

            stmt.bindLong(20, (long)(value.isComplete() ? 1 : 0));
            stmt.bindLong(21, (long)value.getChapterCount());
            stmt.bindLong(22, (long)(value.isFavorite() ? 1 : 0));
            if (value.getWords() == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindLong(23, (long)value.getWords());
            }

            if (value.getVariable() == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindText(24, value.getVariable());
            }

            stmt.bindLong(25, value.getSyncTime());
            String _tmpCategoriesJson;
            if (value.getCategories() == null) {
               _tmpCategoriesJson = null;
            } else {
               _tmpCategoriesJson = new Gson().toJson(value.getCategories());
            }

            if (_tmpCategoriesJson == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindText(26, _tmpCategoriesJson);
            }

            if (value.getLanguageCode() == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindText(27, value.getLanguageCode());
            }

            if (value.getViewCount() == null) {
               stmt.bindNull(28);
            } else {
               stmt.bindLong(28, (long)value.getViewCount());
            }

            // The id is bound a second time for WHERE, with the same value as slot 1, so an update
            // rewrites id with itself and can never move a row to a new id. A Book whose id has no
            // stored row updates nothing and inserts nothing, and a null id matches no row because
            // id = NULL is never true.
            if (value.getId() == null) {
               stmt.bindNull(29);
            } else {
               stmt.bindText(29, value.getId());
            }
         }
      };
   }

   /**
    * Writable call inside a transaction: the second argument false asks for a connection that is
    * not read-only, and the third argument true wraps the work in a transaction, so all books of
    * one call are written within that transaction.
    */
   public void insert(final Book... books) {
      DBUtil.performBlocking(this.__db, false, true, (it) -> {
         // The adapter prepares its INSERT OR REPLACE and runs it once per book in array order. If
         // two books in one call share an id, the later one is the row that remains.
         this.__insertAdapter.insert(it, books);
         return null;
      });
   }

   /**
    * Same flags as insert: a writable connection inside a transaction.
    */
   public void delete(final Book... books) {
      DBUtil.performBlocking(this.__db, false, true, (it) -> {
         // handleMultiple runs the DELETE once per book and adds up the affected rows. That count
         // is not returned from here, so the caller cannot tell whether any row existed.
         this.__deleteAdapter.handleMultiple(it, books);
         return null;
      });
   }

   /**
    * Same flags as insert and delete.
    */
   public void update(final Book... books) {
      DBUtil.performBlocking(this.__db, false, true, (it) -> {
         // Each book is updated by its own id. Books with no matching row are skipped without
         // error, and the row count from handleMultiple is not returned.
         this.__updateAdapter.handleMultiple(it, books);
         return null;
      });
   }

   /**
    * Read-only call with no transaction (flags true, false). Returns every row of the table in a
    * new list; the statement is closed in finally whether the mapping succeeds or throws.
    */
   public List<Book> getAll() {
      return (List)DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
         // There is no ORDER BY, so row order is whatever SQLite yields and callers must not rely
         // on it.
         final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM books");
         try {
            // Indices are looked up by column name once, before stepping. The mapping therefore
            // holds whatever the column order in the table definition, and each row reads by plain
            // index.
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
            int _cursorIndexOfOrigin = SQLiteStatementUtil.getColumnIndex(_stmt, "origin");
            int _cursorIndexOfAuthor = SQLiteStatementUtil.getColumnIndex(_stmt, "author");
            int _cursorIndexOfKind = SQLiteStatementUtil.getColumnIndex(_stmt, "kind");
            int _cursorIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "coverUrl");
            int _cursorIndexOfIntroduction = SQLiteStatementUtil.getColumnIndex(_stmt, "introduction");
            int _cursorIndexOfCharset = SQLiteStatementUtil.getColumnIndex(_stmt, "charset");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
            int _cursorIndexOfLatestChapterTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "latestChapterTitle");
            int _cursorIndexOfLatestChapterTime = SQLiteStatementUtil.getColumnIndex(_stmt, "latestChapterTime");
            int _cursorIndexOfLastCheckTime = SQLiteStatementUtil.getColumnIndex(_stmt, "lastCheckTime");
            int _cursorIndexOfLastCheckCount = SQLiteStatementUtil.getColumnIndex(_stmt, "lastCheckCount");
            int _cursorIndexOfTotalChapterNum = SQLiteStatementUtil.getColumnIndex(_stmt, "totalChapterNum");
            int _cursorIndexOfDurChapterTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterTitle");
            int _cursorIndexOfDurChapterIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterIndex");
            int _cursorIndexOfDurChapterPos = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterPos");
            int _cursorIndexOfDurChapterTime = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterTime");
            int _cursorIndexOfReadProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "readProgress");
            int _cursorIndexOfIsComplete = SQLiteStatementUtil.getColumnIndex(_stmt, "isComplete");
            int _cursorIndexOfChapterCount = SQLiteStatementUtil.getColumnIndex(_stmt, "chapterCount");
            int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "isFavorite");
            int _cursorIndexOfWords = SQLiteStatementUtil.getColumnIndex(_stmt, "words");
            int _cursorIndexOfVariable = SQLiteStatementUtil.getColumnIndex(_stmt, "variable");
            int _cursorIndexOfSyncTime = SQLiteStatementUtil.getColumnIndex(_stmt, "syncTime");
            int _cursorIndexOfCategories = SQLiteStatementUtil.getColumnIndex(_stmt, "categories");
            int _cursorIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndex(_stmt, "languageCode");
            int _cursorIndexOfViewCount = SQLiteStatementUtil.getColumnIndex(_stmt, "viewCount");
            // An empty table leaves this list empty, so the method returns an empty list, never
            // null.
            List<Book> _result = new ArrayList();

            // Each step() advances one row and returns false after the last row, which ends the
            // loop.
            while(_stmt.step()) {
               String _tmpId;
               // Nullable text columns are tested with isNull first, so NULL becomes Java null
               // instead of being read as text.
               if (_stmt.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _stmt.getText(_cursorIndexOfId);
               }

               String _tmpTitle;
               if (_stmt.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
               }

               String _tmpOrigin;
               if (_stmt.isNull(_cursorIndexOfOrigin)) {
                  _tmpOrigin = null;
               } else {
                  _tmpOrigin = _stmt.getText(_cursorIndexOfOrigin);
               }

               String _tmpAuthor;
               if (_stmt.isNull(_cursorIndexOfAuthor)) {
                  _tmpAuthor = null;
               } else {
                  _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor);
               }

               String _tmpKind;
               if (_stmt.isNull(_cursorIndexOfKind)) {
                  _tmpKind = null;
               } else {
                  _tmpKind = _stmt.getText(_cursorIndexOfKind);
               }

               String _tmpCoverUrl;
               if (_stmt.isNull(_cursorIndexOfCoverUrl)) {
                  _tmpCoverUrl = null;
               } else {
                  _tmpCoverUrl = _stmt.getText(_cursorIndexOfCoverUrl);
               }

               String _tmpIntroduction;
               if (_stmt.isNull(_cursorIndexOfIntroduction)) {
                  _tmpIntroduction = null;
               } else {
                  _tmpIntroduction = _stmt.getText(_cursorIndexOfIntroduction);
               }

               String _tmpCharset;
               if (_stmt.isNull(_cursorIndexOfCharset)) {
                  _tmpCharset = null;
               } else {
                  _tmpCharset = _stmt.getText(_cursorIndexOfCharset);
               }

               // type is read with getLong and narrowed to int, the reverse of the widening done
               // in bind.
               int _tmpType = (int)_stmt.getLong(_cursorIndexOfType);
               String _tmpLatestChapterTitle;
               if (_stmt.isNull(_cursorIndexOfLatestChapterTitle)) {
                  _tmpLatestChapterTitle = null;
               } else {
                  _tmpLatestChapterTitle = _stmt.getText(_cursorIndexOfLatestChapterTitle);
               }

               long _tmpLatestChapterTime = _stmt.getLong(_cursorIndexOfLatestChapterTime);
               long _tmpLastCheckTime = _stmt.getLong(_cursorIndexOfLastCheckTime);
               // Narrowing casts keep only the low 32 bits: a stored 4294967301 (2^32 + 5) would
               // read back as 5. Values written by this class come from int getters and fit, so
               // the round trip is exact for them.
               int _tmpLastCheckCount = (int)_stmt.getLong(_cursorIndexOfLastCheckCount);
               int _tmpTotalChapterNum = (int)_stmt.getLong(_cursorIndexOfTotalChapterNum);
               String _tmpDurChapterTitle;
               if (_stmt.isNull(_cursorIndexOfDurChapterTitle)) {
                  _tmpDurChapterTitle = null;
               } else {
                  _tmpDurChapterTitle = _stmt.getText(_cursorIndexOfDurChapterTitle);
               }

               int _tmpDurChapterIndex = (int)_stmt.getLong(_cursorIndexOfDurChapterIndex);
               int _tmpDurChapterPos = (int)_stmt.getLong(_cursorIndexOfDurChapterPos);
               long _tmpDurChapterTime = _stmt.getLong(_cursorIndexOfDurChapterTime);
               String _tmpReadProgress;
               if (_stmt.isNull(_cursorIndexOfReadProgress)) {
                  _tmpReadProgress = null;
               } else {
                  _tmpReadProgress = _stmt.getText(_cursorIndexOfReadProgress);
               }

               // Any nonzero stored value reads as true: 1 and 2 both give true, and only 0 gives
               // false.
               boolean _tmpIsComplete = (int)_stmt.getLong(_cursorIndexOfIsComplete) != 0;
               int _tmpChapterCount = (int)_stmt.getLong(_cursorIndexOfChapterCount);
               boolean _tmpIsFavorite = (int)_stmt.getLong(_cursorIndexOfIsFavorite) != 0;
               // Checked with isNull, so a NULL word count comes back as null, not 0.
               Integer _tmpWords;
               if (_stmt.isNull(_cursorIndexOfWords)) {
                  _tmpWords = null;
               } else {
                  _tmpWords = (int)_stmt.getLong(_cursorIndexOfWords);
               }

               String _tmpVariable;
               if (_stmt.isNull(_cursorIndexOfVariable)) {
                  _tmpVariable = null;
               } else {
                  _tmpVariable = _stmt.getText(_cursorIndexOfVariable);
               }

               long _tmpSyncTime = _stmt.getLong(_cursorIndexOfSyncTime);
               // The raw JSON text, or null for a NULL column, is passed to the static
               // CategoryConverter.toCategories, and that method decides which list results.
               String _tmp = _stmt.isNull(_cursorIndexOfCategories) ? null : _stmt.getText(_cursorIndexOfCategories);
               List<Category> _tmpCategories = CategoryConverter.toCategories(_tmp);
               String _tmpLanguageCode;
               if (_stmt.isNull(_cursorIndexOfLanguageCode)) {
                  _tmpLanguageCode = null;
               } else {
                  _tmpLanguageCode = _stmt.getText(_cursorIndexOfLanguageCode);
               }

               Integer _tmpViewCount;
               if (_stmt.isNull(_cursorIndexOfViewCount)) {
                  _tmpViewCount = null;
               } else {
                  _tmpViewCount = (int)_stmt.getLong(_cursorIndexOfViewCount);
               }

               // Arguments are positional and must follow the order of Book's 28-parameter
               // constructor. Swapping two fields of the same type, such as two Strings, would
               // still compile and would mix up their values.
               Book _item = new Book(_tmpId, _tmpTitle, _tmpOrigin, _tmpAuthor, _tmpKind, _tmpCoverUrl, _tmpIntroduction, _tmpCharset, _tmpType, _tmpLatestChapterTitle, _tmpLatestChapterTime, _tmpLastCheckTime, _tmpLastCheckCount, _tmpTotalChapterNum, _tmpDurChapterTitle, _tmpDurChapterIndex, _tmpDurChapterPos, _tmpDurChapterTime, _tmpReadProgress, _tmpIsComplete, _tmpChapterCount, _tmpIsFavorite, _tmpWords, _tmpVariable, _tmpSyncTime, _tmpCategories, _tmpLanguageCode, _tmpViewCount);
               _result.add(_item);
            }

            return _result;
         } finally {
            // Closing in finally releases the prepared statement even when a read or the Book
            // constructor throws.
            _stmt.close();
         }
      });
   }

   /**
    * Returns the one book with the newest durChapterTime among rows whose type has the 8 bit set,
    * or null when no row qualifies. The call is read-only and uses no transaction.
    */
   public Book getLastReadBook() {
      return (Book)DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
         // In SQLite & binds more tightly than >, so the test is (type & 8) > 0 and keeps rows
         // whose type has the bit of value 8 set. Type 9 (binary 1001) gives 8 and is kept, while
         // type 7 (0111) gives 0 and is skipped. The rows are then sorted by durChapterTime,
         // largest first, and LIMIT 1 keeps the top one. When several rows share the largest time,
         // the query does not fix which of them is returned.
         final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM books where type & 8 > 0 ORDER BY durChapterTime DESC limit 1");
         try {
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
            int _cursorIndexOfOrigin = SQLiteStatementUtil.getColumnIndex(_stmt, "origin");
            int _cursorIndexOfAuthor = SQLiteStatementUtil.getColumnIndex(_stmt, "author");
            int _cursorIndexOfKind = SQLiteStatementUtil.getColumnIndex(_stmt, "kind");
            int _cursorIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "coverUrl");
            int _cursorIndexOfIntroduction = SQLiteStatementUtil.getColumnIndex(_stmt, "introduction");
            int _cursorIndexOfCharset = SQLiteStatementUtil.getColumnIndex(_stmt, "charset");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
            int _cursorIndexOfLatestChapterTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "latestChapterTitle");
            int _cursorIndexOfLatestChapterTime = SQLiteStatementUtil.getColumnIndex(_stmt, "latestChapterTime");
            int _cursorIndexOfLastCheckTime = SQLiteStatementUtil.getColumnIndex(_stmt, "lastCheckTime");
            int _cursorIndexOfLastCheckCount = SQLiteStatementUtil.getColumnIndex(_stmt, "lastCheckCount");
            int _cursorIndexOfTotalChapterNum = SQLiteStatementUtil.getColumnIndex(_stmt, "totalChapterNum");
            int _cursorIndexOfDurChapterTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterTitle");
            int _cursorIndexOfDurChapterIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterIndex");
            int _cursorIndexOfDurChapterPos = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterPos");
            int _cursorIndexOfDurChapterTime = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterTime");
            int _cursorIndexOfReadProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "readProgress");
            int _cursorIndexOfIsComplete = SQLiteStatementUtil.getColumnIndex(_stmt, "isComplete");
            int _cursorIndexOfChapterCount = SQLiteStatementUtil.getColumnIndex(_stmt, "chapterCount");
            int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "isFavorite");
            int _cursorIndexOfWords = SQLiteStatementUtil.getColumnIndex(_stmt, "words");
            int _cursorIndexOfVariable = SQLiteStatementUtil.getColumnIndex(_stmt, "variable");
            int _cursorIndexOfSyncTime = SQLiteStatementUtil.getColumnIndex(_stmt, "syncTime");
            int _cursorIndexOfCategories = SQLiteStatementUtil.getColumnIndex(_stmt, "categories");
            int _cursorIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndex(_stmt, "languageCode");
            int _cursorIndexOfViewCount = SQLiteStatementUtil.getColumnIndex(_stmt, "viewCount");
            Book _result;
            // Only one step is taken, so at most one row is mapped.
            if (_stmt.step()) {
               String _tmpId;
               if (_stmt.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _stmt.getText(_cursorIndexOfId);
               }

               String _tmpTitle;
               if (_stmt.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
               }

               String _tmpOrigin;
               if (_stmt.isNull(_cursorIndexOfOrigin)) {
                  _tmpOrigin = null;
               } else {
                  _tmpOrigin = _stmt.getText(_cursorIndexOfOrigin);
               }

               String _tmpAuthor;
               if (_stmt.isNull(_cursorIndexOfAuthor)) {
                  _tmpAuthor = null;
               } else {
                  _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor);
               }

               String _tmpKind;
               if (_stmt.isNull(_cursorIndexOfKind)) {
                  _tmpKind = null;
               } else {
                  _tmpKind = _stmt.getText(_cursorIndexOfKind);
               }

               String _tmpCoverUrl;
               if (_stmt.isNull(_cursorIndexOfCoverUrl)) {
                  _tmpCoverUrl = null;
               } else {
                  _tmpCoverUrl = _stmt.getText(_cursorIndexOfCoverUrl);
               }

               String _tmpIntroduction;
               if (_stmt.isNull(_cursorIndexOfIntroduction)) {
                  _tmpIntroduction = null;
               } else {
                  _tmpIntroduction = _stmt.getText(_cursorIndexOfIntroduction);
               }

               String _tmpCharset;
               if (_stmt.isNull(_cursorIndexOfCharset)) {
                  _tmpCharset = null;
               } else {
                  _tmpCharset = _stmt.getText(_cursorIndexOfCharset);
               }

               // This is the column the WHERE clause tested; the full int value, bit 8 included,
               // is handed to Book.
               int _tmpType = (int)_stmt.getLong(_cursorIndexOfType);
               String _tmpLatestChapterTitle;
               if (_stmt.isNull(_cursorIndexOfLatestChapterTitle)) {
                  _tmpLatestChapterTitle = null;
               } else {
                  _tmpLatestChapterTitle = _stmt.getText(_cursorIndexOfLatestChapterTitle);
               }

               long _tmpLatestChapterTime = _stmt.getLong(_cursorIndexOfLatestChapterTime);
               long _tmpLastCheckTime = _stmt.getLong(_cursorIndexOfLastCheckTime);
               int _tmpLastCheckCount = (int)_stmt.getLong(_cursorIndexOfLastCheckCount);
               int _tmpTotalChapterNum = (int)_stmt.getLong(_cursorIndexOfTotalChapterNum);
               String _tmpDurChapterTitle;
               if (_stmt.isNull(_cursorIndexOfDurChapterTitle)) {
                  _tmpDurChapterTitle = null;
               } else {
                  _tmpDurChapterTitle = _stmt.getText(_cursorIndexOfDurChapterTitle);
               }

               int _tmpDurChapterIndex = (int)_stmt.getLong(_cursorIndexOfDurChapterIndex);
               int _tmpDurChapterPos = (int)_stmt.getLong(_cursorIndexOfDurChapterPos);
               long _tmpDurChapterTime = _stmt.getLong(_cursorIndexOfDurChapterTime);
               String _tmpReadProgress;
               if (_stmt.isNull(_cursorIndexOfReadProgress)) {
                  _tmpReadProgress = null;
               } else {
                  _tmpReadProgress = _stmt.getText(_cursorIndexOfReadProgress);
               }

               boolean _tmpIsComplete = (int)_stmt.getLong(_cursorIndexOfIsComplete) != 0;
               int _tmpChapterCount = (int)_stmt.getLong(_cursorIndexOfChapterCount);
               boolean _tmpIsFavorite = (int)_stmt.getLong(_cursorIndexOfIsFavorite) != 0;
               Integer _tmpWords;
               if (_stmt.isNull(_cursorIndexOfWords)) {
                  _tmpWords = null;
               } else {
                  _tmpWords = (int)_stmt.getLong(_cursorIndexOfWords);
               }

               String _tmpVariable;
               if (_stmt.isNull(_cursorIndexOfVariable)) {
                  _tmpVariable = null;
               } else {
                  _tmpVariable = _stmt.getText(_cursorIndexOfVariable);
               }

               long _tmpSyncTime = _stmt.getLong(_cursorIndexOfSyncTime);
               String _tmp = _stmt.isNull(_cursorIndexOfCategories) ? null : _stmt.getText(_cursorIndexOfCategories);
               List<Category> _tmpCategories = CategoryConverter.toCategories(_tmp);
               String _tmpLanguageCode;
               if (_stmt.isNull(_cursorIndexOfLanguageCode)) {
                  _tmpLanguageCode = null;
               } else {
                  _tmpLanguageCode = _stmt.getText(_cursorIndexOfLanguageCode);
               }

               Integer _tmpViewCount;
               if (_stmt.isNull(_cursorIndexOfViewCount)) {
                  _tmpViewCount = null;
               } else {
                  _tmpViewCount = (int)_stmt.getLong(_cursorIndexOfViewCount);
               }

               _result = new Book(_tmpId, _tmpTitle, _tmpOrigin, _tmpAuthor, _tmpKind, _tmpCoverUrl, _tmpIntroduction, _tmpCharset, _tmpType, _tmpLatestChapterTitle, _tmpLatestChapterTime, _tmpLastCheckTime, _tmpLastCheckCount, _tmpTotalChapterNum, _tmpDurChapterTitle, _tmpDurChapterIndex, _tmpDurChapterPos, _tmpDurChapterTime, _tmpReadProgress, _tmpIsComplete, _tmpChapterCount, _tmpIsFavorite, _tmpWords, _tmpVariable, _tmpSyncTime, _tmpCategories, _tmpLanguageCode, _tmpViewCount);
            } else {
               // When no row qualifies, the method returns null rather than throwing, so callers
               // must check for it.
               _result = null;
            }

            return _result;
         } finally {
            _stmt.close();
         }
      });
   }

   /**
    * Looks up one book by id and returns null when no row matches. The call is read-only and uses
    * no transaction.
    */
   public Book getBook(final String id) {
      return (Book)DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection _connection) -> {
         final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM books WHERE id = ?");
         try {
            // A null id binds NULL, and id = NULL matches no row in SQL, so getBook(null) returns
            // null rather than a book with a null id.
            if (id == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, id);
            }

            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
            int _cursorIndexOfOrigin = SQLiteStatementUtil.getColumnIndex(_stmt, "origin");
            int _cursorIndexOfAuthor = SQLiteStatementUtil.getColumnIndex(_stmt, "author");
            int _cursorIndexOfKind = SQLiteStatementUtil.getColumnIndex(_stmt, "kind");
            int _cursorIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "coverUrl");
            int _cursorIndexOfIntroduction = SQLiteStatementUtil.getColumnIndex(_stmt, "introduction");
            int _cursorIndexOfCharset = SQLiteStatementUtil.getColumnIndex(_stmt, "charset");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndex(_stmt, "type");
            int _cursorIndexOfLatestChapterTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "latestChapterTitle");
            int _cursorIndexOfLatestChapterTime = SQLiteStatementUtil.getColumnIndex(_stmt, "latestChapterTime");
            int _cursorIndexOfLastCheckTime = SQLiteStatementUtil.getColumnIndex(_stmt, "lastCheckTime");
            int _cursorIndexOfLastCheckCount = SQLiteStatementUtil.getColumnIndex(_stmt, "lastCheckCount");
            int _cursorIndexOfTotalChapterNum = SQLiteStatementUtil.getColumnIndex(_stmt, "totalChapterNum");
            int _cursorIndexOfDurChapterTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterTitle");
            int _cursorIndexOfDurChapterIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterIndex");
            int _cursorIndexOfDurChapterPos = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterPos");
            int _cursorIndexOfDurChapterTime = SQLiteStatementUtil.getColumnIndex(_stmt, "durChapterTime");
            int _cursorIndexOfReadProgress = SQLiteStatementUtil.getColumnIndex(_stmt, "readProgress");
            int _cursorIndexOfIsComplete = SQLiteStatementUtil.getColumnIndex(_stmt, "isComplete");
            int _cursorIndexOfChapterCount = SQLiteStatementUtil.getColumnIndex(_stmt, "chapterCount");
            int _cursorIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndex(_stmt, "isFavorite");
            int _cursorIndexOfWords = SQLiteStatementUtil.getColumnIndex(_stmt, "words");
            int _cursorIndexOfVariable = SQLiteStatementUtil.getColumnIndex(_stmt, "variable");
            int _cursorIndexOfSyncTime = SQLiteStatementUtil.getColumnIndex(_stmt, "syncTime");
            int _cursorIndexOfCategories = SQLiteStatementUtil.getColumnIndex(_stmt, "categories");
            int _cursorIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndex(_stmt, "languageCode");
            int _cursorIndexOfViewCount = SQLiteStatementUtil.getColumnIndex(_stmt, "viewCount");
            Book _result;
            // Only the first row is read. If several rows shared the id the rest would be ignored,
            // and the query has no ORDER BY to fix which row comes first.
            if (_stmt.step()) {
               String _tmpId;
               if (_stmt.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = _stmt.getText(_cursorIndexOfId);
               }

               String _tmpTitle;
               if (_stmt.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
               }

               String _tmpOrigin;
               if (_stmt.isNull(_cursorIndexOfOrigin)) {
                  _tmpOrigin = null;
               } else {
                  _tmpOrigin = _stmt.getText(_cursorIndexOfOrigin);
               }

               String _tmpAuthor;
               if (_stmt.isNull(_cursorIndexOfAuthor)) {
                  _tmpAuthor = null;
               } else {
                  _tmpAuthor = _stmt.getText(_cursorIndexOfAuthor);
               }

               String _tmpKind;
               if (_stmt.isNull(_cursorIndexOfKind)) {
                  _tmpKind = null;
               } else {
                  _tmpKind = _stmt.getText(_cursorIndexOfKind);
               }

               String _tmpCoverUrl;
               if (_stmt.isNull(_cursorIndexOfCoverUrl)) {
                  _tmpCoverUrl = null;
               } else {
                  _tmpCoverUrl = _stmt.getText(_cursorIndexOfCoverUrl);
               }

               String _tmpIntroduction;
               if (_stmt.isNull(_cursorIndexOfIntroduction)) {
                  _tmpIntroduction = null;
               } else {
                  _tmpIntroduction = _stmt.getText(_cursorIndexOfIntroduction);
               }

               String _tmpCharset;
               if (_stmt.isNull(_cursorIndexOfCharset)) {
                  _tmpCharset = null;
               } else {
                  _tmpCharset = _stmt.getText(_cursorIndexOfCharset);
               }

               int _tmpType = (int)_stmt.getLong(_cursorIndexOfType);
               String _tmpLatestChapterTitle;
               if (_stmt.isNull(_cursorIndexOfLatestChapterTitle)) {
                  _tmpLatestChapterTitle = null;
               } else {
                  _tmpLatestChapterTitle = _stmt.getText(_cursorIndexOfLatestChapterTitle);
               }

               long _tmpLatestChapterTime = _stmt.getLong(_cursorIndexOfLatestChapterTime);
               long _tmpLastCheckTime = _stmt.getLong(_cursorIndexOfLastCheckTime);
               int _tmpLastCheckCount = (int)_stmt.getLong(_cursorIndexOfLastCheckCount);
               int _tmpTotalChapterNum = (int)_stmt.getLong(_cursorIndexOfTotalChapterNum);
               String _tmpDurChapterTitle;
               if (_stmt.isNull(_cursorIndexOfDurChapterTitle)) {
                  _tmpDurChapterTitle = null;
               } else {
                  _tmpDurChapterTitle = _stmt.getText(_cursorIndexOfDurChapterTitle);
               }

               int _tmpDurChapterIndex = (int)_stmt.getLong(_cursorIndexOfDurChapterIndex);
               int _tmpDurChapterPos = (int)_stmt.getLong(_cursorIndexOfDurChapterPos);
               long _tmpDurChapterTime = _stmt.getLong(_cursorIndexOfDurChapterTime);
               String _tmpReadProgress;
               if (_stmt.isNull(_cursorIndexOfReadProgress)) {
                  _tmpReadProgress = null;
               } else {
                  _tmpReadProgress = _stmt.getText(_cursorIndexOfReadProgress);
               }

               boolean _tmpIsComplete = (int)_stmt.getLong(_cursorIndexOfIsComplete) != 0;
               int _tmpChapterCount = (int)_stmt.getLong(_cursorIndexOfChapterCount);
               boolean _tmpIsFavorite = (int)_stmt.getLong(_cursorIndexOfIsFavorite) != 0;
               Integer _tmpWords;
               if (_stmt.isNull(_cursorIndexOfWords)) {
                  _tmpWords = null;
               } else {
                  _tmpWords = (int)_stmt.getLong(_cursorIndexOfWords);
               }

               String _tmpVariable;
               if (_stmt.isNull(_cursorIndexOfVariable)) {
                  _tmpVariable = null;
               } else {
                  _tmpVariable = _stmt.getText(_cursorIndexOfVariable);
               }

               long _tmpSyncTime = _stmt.getLong(_cursorIndexOfSyncTime);
               String _tmp = _stmt.isNull(_cursorIndexOfCategories) ? null : _stmt.getText(_cursorIndexOfCategories);
               // Same categories path as in getAll: the column text, or null, goes to
               // CategoryConverter.toCategories.
               List<Category> _tmpCategories = CategoryConverter.toCategories(_tmp);
               String _tmpLanguageCode;
               if (_stmt.isNull(_cursorIndexOfLanguageCode)) {
                  _tmpLanguageCode = null;
               } else {
                  _tmpLanguageCode = _stmt.getText(_cursorIndexOfLanguageCode);
               }

               Integer _tmpViewCount;
               if (_stmt.isNull(_cursorIndexOfViewCount)) {
                  _tmpViewCount = null;
               } else {
                  _tmpViewCount = (int)_stmt.getLong(_cursorIndexOfViewCount);
               }

               _result = new Book(_tmpId, _tmpTitle, _tmpOrigin, _tmpAuthor, _tmpKind, _tmpCoverUrl, _tmpIntroduction, _tmpCharset, _tmpType, _tmpLatestChapterTitle, _tmpLatestChapterTime, _tmpLastCheckTime, _tmpLastCheckCount, _tmpTotalChapterNum, _tmpDurChapterTitle, _tmpDurChapterIndex, _tmpDurChapterPos, _tmpDurChapterTime, _tmpReadProgress, _tmpIsComplete, _tmpChapterCount, _tmpIsFavorite, _tmpWords, _tmpVariable, _tmpSyncTime, _tmpCategories, _tmpLanguageCode, _tmpViewCount);
            } else {
               // An id with no stored row yields null.
               _result = null;
            }

            return _result;
         } finally {
            _stmt.close();
         }
      });
   }

   /**
    * Returns an immutable empty list, so this DAO declares no converter classes for Room to
    * supply; category text is handled by direct calls inside the read methods.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
