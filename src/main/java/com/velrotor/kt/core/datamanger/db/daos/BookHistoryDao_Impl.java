/*
 * Persists Book rows in the SQLite table books and reads them back through Room's connection
 * helpers. Each public method passes a lambda to DBUtil.performBlocking or FlowUtil.createFlow,
 * which lends a SQLiteConnection to a private body method that does the SQL work. Writes run on a
 * writable connection inside a transaction, single-book reads run on a read-only connection, and
 * getAll yields a Flow that re-queries when books changes. Two adapters bind a Book's 28 fields to
 * placeholders in a fixed column order, and the read bodies map rows back by column name into
 * Book's 28-argument constructor, so these three orders must change together.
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
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Keeps no per-call state beyond the database handle and the two adapters; each operation borrows
 * a connection only for the length of one call, so the same instance serves repeated calls.
 */
public final class BookHistoryDao_Impl implements BookHistoryDao {
    /**
     * Source of every connection used here; it is also what FlowUtil watches for changes to books,
     * so writes made through this DAO re-trigger getAll's query.
     */
    private final RoomDatabase db;
    /**
     * Built once in the constructor and reused by every insert call; its SQL and its bind method
     * are a matched pair, one placeholder per listed column.
     */
    private final EntityInsertAdapter<Book> __insertAdapterOfBook;
    /**
     * Built once and reused by every update call; it both sets all 28 columns and locates the row
     * by id, so its bind fills 29 placeholders.
     */
    private final EntityDeleteOrUpdateAdapter<Book> __updateAdapterOfBook;
    private final CategoryConverter categoryConverter = new CategoryConverter();

    /**
     * Returns an empty list, so the database has no converter instance that must be supplied from
     * outside for this DAO; category text is written with Gson and read back through the static
     * CategoryConverter.toCategoryList.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Only stores the database and builds the adapters; no SQL runs here.
     */
    public BookHistoryDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertAdapterOfBook = new EntityInsertAdapter<Book>() {
            @Override
            public String createQuery() {
                // Lists 28 columns and 28 placeholders; INSERT OR REPLACE means that when the new
                // row clashes with an existing one on a uniqueness constraint, SQLite deletes the
                // old row and inserts this one, so inserting a Book whose key is already stored
                // overwrites every column instead of failing.
                return "INSERT OR REPLACE INTO `books` (`id`,`title`,`origin`,`author`,`kind`,`coverUrl`,`introduction`,`charset`,`type`,`latestChapterTitle`,`latestChapterTime`,`lastCheckTime`,`lastCheckCount`,`totalChapterNum`,`durChapterTitle`,`durChapterIndex`,`durChapterPos`,`durChapterTime`,`readProgress`,`isComplete`,`chapterCount`,`isFavorite`,`words`,`variable`,`syncTime`,`categories`,`languageCode`,`viewCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 28 in exactly the order of the column list above; SQLite
            // parameter indexes are 1-based, and a shifted index could store a value in the wrong
            // column without any error being raised.
            @Override
            public void bind(SQLiteStatement stmt, Book entity) {
                // Each nullable text field follows this pattern: a null getter result binds SQL
                // NULL, anything else binds as text.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindText(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, entity.getTitle());
                }
                if (entity.getOrigin() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, entity.getOrigin());
                }
                if (entity.getAuthor() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, entity.getAuthor());
                }
                if (entity.getKind() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindText(5, entity.getKind());
                }
                if (entity.getCoverUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindText(6, entity.getCoverUrl());
                }
                if (entity.getIntroduction() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindText(7, entity.getIntroduction());
                }
                if (entity.getCharset() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, entity.getCharset());
                }
                // type is a primitive int, so there is no null branch; it is bound as a long and
                // later tested bitwise by getLastReadBookBody.
                stmt.bindLong(9, entity.getType());
                if (entity.getLatestChapterTitle() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindText(10, entity.getLatestChapterTitle());
                }
                // The time fields are Java longs and go in unchanged; the read side takes them
                // back with getLong, so the full 64-bit range round-trips.
                stmt.bindLong(11, entity.getLatestChapterTime());
                stmt.bindLong(12, entity.getLastCheckTime());
                // Int counters are widened to long for binding; reading narrows them back with an
                // (int) cast, which is lossless for any value written from an int.
                stmt.bindLong(13, (long)entity.getLastCheckCount());
                stmt.bindLong(14, (long)entity.getTotalChapterNum());
                if (entity.getDurChapterTitle() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindText(15, entity.getDurChapterTitle());
                }
                stmt.bindLong(16, (long)entity.getDurChapterIndex());
                stmt.bindLong(17, (long)entity.getDurChapterPos());
                stmt.bindLong(18, entity.getDurChapterTime());
                if (entity.getReadProgress() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindText(19, entity.getReadProgress());
                }
                // Booleans are stored as 1 for true and 0 for false; the read bodies treat any
                // nonzero value as true.
                int _tmp = entity.isComplete() ? 1 : 0;
                stmt.bindLong(20, _tmp);
                stmt.bindLong(21, (long)entity.getChapterCount());
                int _tmp_1 = entity.isFavorite() ? 1 : 0;
                stmt.bindLong(22, _tmp_1);
                // words is a boxed Integer, so a missing value is kept as NULL instead of
                // collapsing to 0; a present value is unboxed and widened, e.g. 12000 binds as the
                // long 12000.
                if (entity.getWords() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, (long)entity.getWords().intValue());
                }
                if (entity.getVariable() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindText(24, entity.getVariable());
                }
                stmt.bindLong(25, entity.getSyncTime());
                // Categories are stored as a JSON string built with a fresh Gson for each bound
                // entity: a null list binds NULL, an empty list becomes the text [] and a
                // two-element list a two-element JSON array. The read bodies pass this text to
                // CategoryConverter.toCategoryList, so that method has to accept what Gson writes
                // here.
                final List<Category> _categories = entity.getCategories();
                final String _tmp_2 = _categories == null ? null : new Gson().toJson(_categories);
                if (_tmp_2 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindText(26, _tmp_2);
                }
                if (entity.getLanguageCode() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindText(27, entity.getLanguageCode());
                }
                // viewCount is handled like words: NULL when absent, otherwise the unboxed int
                // widened to long.
                if (entity.getViewCount() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, (long)entity.getViewCount().intValue());
                }
            }
        };
        // Writes every column of an existing row matched by id; unlike the insert adapter it never
        // creates a row, so updating a Book that is not stored changes nothing.
        this.__updateAdapterOfBook = new EntityDeleteOrUpdateAdapter<Book>() {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation abort this statement and throw; the
                // exception then propagates out of the transaction that update() opens. The SET
                // list repeats the insert's 28 columns in the same order, and the 29th placeholder
                // is the WHERE key.
                return "UPDATE OR ABORT `books` SET `id` = ?,`title` = ?,`origin` = ?,`author` = ?,`kind` = ?,`coverUrl` = ?,`introduction` = ?,`charset` = ?,`type` = ?,`latestChapterTitle` = ?,`latestChapterTime` = ?,`lastCheckTime` = ?,`lastCheckCount` = ?,`totalChapterNum` = ?,`durChapterTitle` = ?,`durChapterIndex` = ?,`durChapterPos` = ?,`durChapterTime` = ?,`readProgress` = ?,`isComplete` = ?,`chapterCount` = ?,`isFavorite` = ?,`words` = ?,`variable` = ?,`syncTime` = ?,`categories` = ?,`languageCode` = ?,`viewCount` = ? WHERE `id` = ?";
            }

            // Positions 1 to 28 bind exactly as the insert adapter's bind does, so any column
            // added or reordered must be changed in both methods; position 29 supplies the id
            // again for the WHERE clause.
            @Override
            public void bind(SQLiteStatement stmt, Book entity) {
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindText(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, entity.getTitle());
                }
                if (entity.getOrigin() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindText(3, entity.getOrigin());
                }
                if (entity.getAuthor() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindText(4, entity.getAuthor());
                }
                if (entity.getKind() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindText(5, entity.getKind());
                }
                if (entity.getCoverUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindText(6, entity.getCoverUrl());
                }
                if (entity.getIntroduction() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindText(7, entity.getIntroduction());
                }
                if (entity.getCharset() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, entity.getCharset());
                }
                stmt.bindLong(9, entity.getType());
                if (entity.getLatestChapterTitle() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindText(10, entity.getLatestChapterTitle());
                }
                stmt.bindLong(11, entity.getLatestChapterTime());
                stmt.bindLong(12, entity.getLastCheckTime());
                stmt.bindLong(13, (long)entity.getLastCheckCount());
                stmt.bindLong(14, (long)entity.getTotalChapterNum());
                if (entity.getDurChapterTitle() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindText(15, entity.getDurChapterTitle());
                }
                stmt.bindLong(16, (long)entity.getDurChapterIndex());
                stmt.bindLong(17, (long)entity.getDurChapterPos());
                stmt.bindLong(18, entity.getDurChapterTime());
                if (entity.getReadProgress() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindText(19, entity.getReadProgress());
                }
                // Same 1/0 encoding as the insert path, so a Book written by either adapter reads
                // back identically.
                int _tmp = entity.isComplete() ? 1 : 0;
                stmt.bindLong(20, _tmp);
                stmt.bindLong(21, (long)entity.getChapterCount());
                int _tmp_1 = entity.isFavorite() ? 1 : 0;
                stmt.bindLong(22, _tmp_1);
                if (entity.getWords() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, (long)entity.getWords().intValue());
                }
                if (entity.getVariable() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindText(24, entity.getVariable());
                }
                stmt.bindLong(25, entity.getSyncTime());
                final List<Category> _categories = entity.getCategories();
                // Serialized exactly as in the insert binding, so rows written by insert and by
                // update hold category text of the same form.
                final String _tmp_2 = _categories == null ? null : new Gson().toJson(_categories);
                if (_tmp_2 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindText(26, _tmp_2);
                }
                if (entity.getLanguageCode() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindText(27, entity.getLanguageCode());
                }
                if (entity.getViewCount() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, (long)entity.getViewCount().intValue());
                }
                // id for the WHERE clause
                if (entity.getId() == null) {
                    // A null id binds NULL, and id = NULL is never true in SQL, so such a Book
                    // matches no row and the update changes nothing.
                    stmt.bindNull(29);
                } else {
                    stmt.bindText(29, entity.getId());
                }
            }
        };
    }

    /**
     * Runs on a writable connection (the false argument means not read-only) inside a transaction
     * (the true argument), so all books of one call are stored together or, if a statement throws,
     * the exception leaves the transaction. Blocks the calling thread until done; with zero books
     * nothing is written.
     */
    @Override
    public void insert(final Book... book) {
        DBUtil.performBlocking(db, false, true, connection -> insertBooksBody(book, connection));
    }

    /**
     * Same connection and transaction mode as insert. Books whose id matches no row are skipped
     * without error, and no count of changed rows reaches the caller.
     */
    @Override
    public void update(final Book... book) {
        DBUtil.performBlocking(db, false, true, connection -> updateBooksBody(book, connection));
    }

    /**
     * Builds the statement text on the calling thread before entering the database, sized to the
     * list: three ids give DELETE FROM books WHERE id IN (?,?,?). A null list throws at ids.size()
     * before any database work.
     */
    @Override
    public void deleteBookHistoryByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM books WHERE id IN (");
        final int _inputSize = ids.size();
        // Appends one ? per id, separated by commas; with zero ids nothing is appended, the list
        // becomes (), SQLite accepts it and no row is deleted. The id count is bounded by SQLite's
        // maximum number of host parameters per statement.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The transaction makes the delete atomic; the same ids list is read again in the body to
        // bind values, so it must not change size between building the SQL and running it.
        DBUtil.performBlocking(db, false, true, connection -> deleteBookHistoryByIdsBody(_sql, ids, connection));
    }

    /**
     * Read-only connection (true) without a transaction (false); the result is the single matching
     * Book, or null when none is stored.
     */
    @Override
    public Book getBook(final String bookId) {
        return (Book) DBUtil.performBlocking(db, true, false, connection -> getBookBody(bookId, connection));
    }

    /**
     * Same read mode as getBook; returns null when no row passes the type filter in
     * getLastReadBookBody.
     */
    @Override
    public Book getLastReadBook() {
        return (Book) DBUtil.performBlocking(db, true, false, connection -> getLastReadBookBody(connection));
    }

    /**
     * Returns a cold Flow; each collector runs getAllBody once at start and again after Room
     * reports that the books table changed.
     */
    @Override
    public Flow getAll() {
        // The false argument runs each query without a transaction; the table array limits
        // re-queries to changes in books, so writes to other tables do not re-emit.
        return FlowUtil.createFlow(db, false, new String[]{"books"}, connection -> getAllBody(connection));
    }

    /**
     * The adapter prepares the INSERT once and binds and steps it for each Book in array order;
     * the null return only satisfies the lambda's value-returning shape.
     */
    private Object insertBooksBody(final Book[] book, SQLiteConnection connection) {
        this.__insertAdapterOfBook.insert(connection, book);
        return null;
    }

    /**
     * handleMultiple runs the UPDATE once per Book, binding through the update adapter; books are
     * applied in array order, so with two entries sharing an id the later one's values remain.
     */
    private Object updateBooksBody(final Book[] book, SQLiteConnection connection) {
        this.__updateAdapterOfBook.handleMultiple(connection, book);
        return null;
    }

    /**
     * Static because it needs only the SQL text, the ids and the connection; the SQL must carry
     * exactly ids.size() placeholders, as built by deleteBookHistoryByIds.
     */
    private static Object deleteBookHistoryByIdsBody(String _sql, List<String> ids, SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // SQLite parameters are numbered from 1, so the first id goes to index 1 and the last
            // to ids.size().
            int _argIndex = 1;
            for (String _item : ids) {
                // A null entry binds NULL; id IN (NULL) is never true, so it removes nothing while
                // still filling its placeholder.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                _argIndex++;
            }
            // One step executes the DELETE; it yields no rows, so the result of step is ignored.
            _stmt.step();
        } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws.
            _stmt.close();
        }
        return null;
    }

    /**
     * Looks up one Book by id: column positions are resolved by name first, then at most one row
     * is read and mapped field by field.
     */
    private Book getBookBody(final String id, SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM books WHERE id = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // A null id binds NULL; id = NULL never matches, so the method then returns null.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, id);
            }
            // Positions are looked up by column name so the SELECT * column order does not matter;
            // each lookup throws if the result lacks that column, so the table must hold all 28
            // columns read below.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin");
            final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
            final int _columnIndexOfKind = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kind");
            final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
            final int _columnIndexOfIntroduction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "introduction");
            final int _columnIndexOfCharset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charset");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfLatestChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestChapterTitle");
            final int _columnIndexOfLatestChapterTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestChapterTime");
            final int _columnIndexOfLastCheckTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCheckTime");
            final int _columnIndexOfLastCheckCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCheckCount");
            final int _columnIndexOfTotalChapterNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalChapterNum");
            final int _columnIndexOfDurChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterTitle");
            final int _columnIndexOfDurChapterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterIndex");
            final int _columnIndexOfDurChapterPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterPos");
            final int _columnIndexOfDurChapterTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterTime");
            final int _columnIndexOfReadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readProgress");
            final int _columnIndexOfIsComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComplete");
            final int _columnIndexOfChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCount");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            final int _columnIndexOfWords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "words");
            final int _columnIndexOfVariable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variable");
            final int _columnIndexOfSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncTime");
            final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            final int _columnIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageCode");
            final int _columnIndexOfViewCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewCount");
            final Book _result;
            // step returns true only when a row is available; only the first row is read and no
            // second step is taken.
            if (_stmt.step()) {
                final String _tmpId;
                // Nullable text columns are checked with isNull before getText, so a stored NULL
                // maps back to a null String.
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId);
                }
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpOrigin;
                if (_stmt.isNull(_columnIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _stmt.getText(_columnIndexOfOrigin);
                }
                final String _tmpAuthor;
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                }
                final String _tmpKind;
                if (_stmt.isNull(_columnIndexOfKind)) {
                    _tmpKind = null;
                } else {
                    _tmpKind = _stmt.getText(_columnIndexOfKind);
                }
                final String _tmpCoverUrl;
                if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                    _tmpCoverUrl = null;
                } else {
                    _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
                }
                final String _tmpIntroduction;
                if (_stmt.isNull(_columnIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _stmt.getText(_columnIndexOfIntroduction);
                }
                final String _tmpCharset;
                if (_stmt.isNull(_columnIndexOfCharset)) {
                    _tmpCharset = null;
                } else {
                    _tmpCharset = _stmt.getText(_columnIndexOfCharset);
                }
                final int _tmpType;
                // Primitive int columns are read as long and cast without a null check; the cast
                // keeps the low 32 bits, so a stored 4294967297 would read as 1, while anything
                // written from an int returns unchanged.
                _tmpType = (int) _stmt.getLong(_columnIndexOfType);
                final String _tmpLatestChapterTitle;
                if (_stmt.isNull(_columnIndexOfLatestChapterTitle)) {
                    _tmpLatestChapterTitle = null;
                } else {
                    _tmpLatestChapterTitle = _stmt.getText(_columnIndexOfLatestChapterTitle);
                }
                final long _tmpLatestChapterTime;
                // Long columns come back exactly as stored, matching the bindLong on the write
                // side.
                _tmpLatestChapterTime = _stmt.getLong(_columnIndexOfLatestChapterTime);
                final long _tmpLastCheckTime;
                _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime);
                final int _tmpLastCheckCount;
                _tmpLastCheckCount = (int) _stmt.getLong(_columnIndexOfLastCheckCount);
                final int _tmpTotalChapterNum;
                _tmpTotalChapterNum = (int) _stmt.getLong(_columnIndexOfTotalChapterNum);
                final String _tmpDurChapterTitle;
                if (_stmt.isNull(_columnIndexOfDurChapterTitle)) {
                    _tmpDurChapterTitle = null;
                } else {
                    _tmpDurChapterTitle = _stmt.getText(_columnIndexOfDurChapterTitle);
                }
                final int _tmpDurChapterIndex;
                _tmpDurChapterIndex = (int) _stmt.getLong(_columnIndexOfDurChapterIndex);
                final int _tmpDurChapterPos;
                _tmpDurChapterPos = (int) _stmt.getLong(_columnIndexOfDurChapterPos);
                final long _tmpDurChapterTime;
                _tmpDurChapterTime = _stmt.getLong(_columnIndexOfDurChapterTime);
                final String _tmpReadProgress;
                if (_stmt.isNull(_columnIndexOfReadProgress)) {
                    _tmpReadProgress = null;
                } else {
                    _tmpReadProgress = _stmt.getText(_columnIndexOfReadProgress);
                }
                // The stored integer becomes true for any nonzero value: 1 and also 2 read as
                // true, only 0 reads as false.
                final boolean _tmpIsComplete;
                final int _tmp;
                _tmp = (int) _stmt.getLong(_columnIndexOfIsComplete);
                _tmpIsComplete = _tmp != 0;
                final int _tmpChapterCount;
                _tmpChapterCount = (int) _stmt.getLong(_columnIndexOfChapterCount);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                // Nullable integer columns return a null Integer for NULL, keeping the distinction
                // from 0 made when binding.
                final Integer _tmpWords;
                if (_stmt.isNull(_columnIndexOfWords)) {
                    _tmpWords = null;
                } else {
                    _tmpWords = (int) _stmt.getLong(_columnIndexOfWords);
                }
                final String _tmpVariable;
                if (_stmt.isNull(_columnIndexOfVariable)) {
                    _tmpVariable = null;
                } else {
                    _tmpVariable = _stmt.getText(_columnIndexOfVariable);
                }
                final long _tmpSyncTime;
                _tmpSyncTime = _stmt.getLong(_columnIndexOfSyncTime);
                // The categories text, or null for NULL, goes to CategoryConverter.toCategoryList,
                // whose result is the list handed to the Book.
                final List<Category> _tmpCategories;
                final String _tmp_2;
                if (_stmt.isNull(_columnIndexOfCategories)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfCategories);
                }
                _tmpCategories = CategoryConverter.toCategoryList(_tmp_2);
                final String _tmpLanguageCode;
                if (_stmt.isNull(_columnIndexOfLanguageCode)) {
                    _tmpLanguageCode = null;
                } else {
                    _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode);
                }
                final Integer _tmpViewCount;
                if (_stmt.isNull(_columnIndexOfViewCount)) {
                    _tmpViewCount = null;
                } else {
                    _tmpViewCount = (int) _stmt.getLong(_columnIndexOfViewCount);
                }
                // Arguments follow Book's constructor order, which equals the column order the
                // adapters use; swapping two arguments of the same type would compile and mix up
                // those fields.
                _result = new Book(_tmpId,_tmpTitle,_tmpOrigin,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntroduction,_tmpCharset,_tmpType,_tmpLatestChapterTitle,_tmpLatestChapterTime,_tmpLastCheckTime,_tmpLastCheckCount,_tmpTotalChapterNum,_tmpDurChapterTitle,_tmpDurChapterIndex,_tmpDurChapterPos,_tmpDurChapterTime,_tmpReadProgress,_tmpIsComplete,_tmpChapterCount,_tmpIsFavorite,_tmpWords,_tmpVariable,_tmpSyncTime,_tmpCategories,_tmpLanguageCode,_tmpViewCount);
            } else {
                // No matching row yields null, so callers must handle a missing book.
                _result = null;
            }
            return _result;
        } finally {
            // Closed in finally so the statement is released on the null path, the found path and
            // any exception.
            _stmt.close();
        }
    }

    /**
     * Reads the one Book with the greatest durChapterTime among rows passing the type bit test,
     * mapping it as getBookBody does.
     */
    private Book getLastReadBookBody(SQLiteConnection _connection) {
        // In SQLite & binds tighter than >, so the filter is (type & 8) > 0: a type of 9 gives 9 &
        // 8 = 8 and is kept, a type of 4 gives 0 and is skipped. DESC with limit 1 keeps only the
        // row with the largest durChapterTime.
        final String _sql = "SELECT * FROM books where type & 8 > 0 ORDER BY durChapterTime DESC limit 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The query has no parameters, so the column lookups follow prepare directly.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin");
            final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
            final int _columnIndexOfKind = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kind");
            final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
            final int _columnIndexOfIntroduction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "introduction");
            final int _columnIndexOfCharset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charset");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfLatestChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestChapterTitle");
            final int _columnIndexOfLatestChapterTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestChapterTime");
            final int _columnIndexOfLastCheckTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCheckTime");
            final int _columnIndexOfLastCheckCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCheckCount");
            final int _columnIndexOfTotalChapterNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalChapterNum");
            final int _columnIndexOfDurChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterTitle");
            final int _columnIndexOfDurChapterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterIndex");
            final int _columnIndexOfDurChapterPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterPos");
            final int _columnIndexOfDurChapterTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterTime");
            final int _columnIndexOfReadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readProgress");
            final int _columnIndexOfIsComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComplete");
            final int _columnIndexOfChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCount");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            final int _columnIndexOfWords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "words");
            final int _columnIndexOfVariable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variable");
            final int _columnIndexOfSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncTime");
            final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            final int _columnIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageCode");
            final int _columnIndexOfViewCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewCount");
            final Book _result;
            // With limit 1 there is at most one row, so a single step suffices.
            if (_stmt.step()) {
                final String _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId);
                }
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpOrigin;
                if (_stmt.isNull(_columnIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _stmt.getText(_columnIndexOfOrigin);
                }
                final String _tmpAuthor;
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                }
                final String _tmpKind;
                if (_stmt.isNull(_columnIndexOfKind)) {
                    _tmpKind = null;
                } else {
                    _tmpKind = _stmt.getText(_columnIndexOfKind);
                }
                final String _tmpCoverUrl;
                if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                    _tmpCoverUrl = null;
                } else {
                    _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
                }
                final String _tmpIntroduction;
                if (_stmt.isNull(_columnIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _stmt.getText(_columnIndexOfIntroduction);
                }
                final String _tmpCharset;
                if (_stmt.isNull(_columnIndexOfCharset)) {
                    _tmpCharset = null;
                } else {
                    _tmpCharset = _stmt.getText(_columnIndexOfCharset);
                }
                final int _tmpType;
                _tmpType = (int) _stmt.getLong(_columnIndexOfType);
                final String _tmpLatestChapterTitle;
                if (_stmt.isNull(_columnIndexOfLatestChapterTitle)) {
                    _tmpLatestChapterTitle = null;
                } else {
                    _tmpLatestChapterTitle = _stmt.getText(_columnIndexOfLatestChapterTitle);
                }
                final long _tmpLatestChapterTime;
                _tmpLatestChapterTime = _stmt.getLong(_columnIndexOfLatestChapterTime);
                final long _tmpLastCheckTime;
                _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime);
                final int _tmpLastCheckCount;
                _tmpLastCheckCount = (int) _stmt.getLong(_columnIndexOfLastCheckCount);
                final int _tmpTotalChapterNum;
                _tmpTotalChapterNum = (int) _stmt.getLong(_columnIndexOfTotalChapterNum);
                final String _tmpDurChapterTitle;
                if (_stmt.isNull(_columnIndexOfDurChapterTitle)) {
                    _tmpDurChapterTitle = null;
                } else {
                    _tmpDurChapterTitle = _stmt.getText(_columnIndexOfDurChapterTitle);
                }
                final int _tmpDurChapterIndex;
                _tmpDurChapterIndex = (int) _stmt.getLong(_columnIndexOfDurChapterIndex);
                final int _tmpDurChapterPos;
                _tmpDurChapterPos = (int) _stmt.getLong(_columnIndexOfDurChapterPos);
                final long _tmpDurChapterTime;
                _tmpDurChapterTime = _stmt.getLong(_columnIndexOfDurChapterTime);
                final String _tmpReadProgress;
                if (_stmt.isNull(_columnIndexOfReadProgress)) {
                    _tmpReadProgress = null;
                } else {
                    _tmpReadProgress = _stmt.getText(_columnIndexOfReadProgress);
                }
                final boolean _tmpIsComplete;
                final int _tmp;
                _tmp = (int) _stmt.getLong(_columnIndexOfIsComplete);
                _tmpIsComplete = _tmp != 0;
                final int _tmpChapterCount;
                _tmpChapterCount = (int) _stmt.getLong(_columnIndexOfChapterCount);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                final Integer _tmpWords;
                if (_stmt.isNull(_columnIndexOfWords)) {
                    _tmpWords = null;
                } else {
                    _tmpWords = (int) _stmt.getLong(_columnIndexOfWords);
                }
                final String _tmpVariable;
                if (_stmt.isNull(_columnIndexOfVariable)) {
                    _tmpVariable = null;
                } else {
                    _tmpVariable = _stmt.getText(_columnIndexOfVariable);
                }
                final long _tmpSyncTime;
                _tmpSyncTime = _stmt.getLong(_columnIndexOfSyncTime);
                final List<Category> _tmpCategories;
                final String _tmp_2;
                if (_stmt.isNull(_columnIndexOfCategories)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfCategories);
                }
                _tmpCategories = CategoryConverter.toCategoryList(_tmp_2);
                final String _tmpLanguageCode;
                if (_stmt.isNull(_columnIndexOfLanguageCode)) {
                    _tmpLanguageCode = null;
                } else {
                    _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode);
                }
                final Integer _tmpViewCount;
                if (_stmt.isNull(_columnIndexOfViewCount)) {
                    _tmpViewCount = null;
                } else {
                    _tmpViewCount = (int) _stmt.getLong(_columnIndexOfViewCount);
                }
                // Built with the same column-to-argument mapping as getBookBody; both must be
                // changed together if the table changes.
                _result = new Book(_tmpId,_tmpTitle,_tmpOrigin,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntroduction,_tmpCharset,_tmpType,_tmpLatestChapterTitle,_tmpLatestChapterTime,_tmpLastCheckTime,_tmpLastCheckCount,_tmpTotalChapterNum,_tmpDurChapterTitle,_tmpDurChapterIndex,_tmpDurChapterPos,_tmpDurChapterTime,_tmpReadProgress,_tmpIsComplete,_tmpChapterCount,_tmpIsFavorite,_tmpWords,_tmpVariable,_tmpSyncTime,_tmpCategories,_tmpLanguageCode,_tmpViewCount);
            } else {
                // Null when no row has the tested bit set, including when the table is empty.
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads every qualifying row into a list; the Flow from getAll runs it at collection start and
     * after each change to books.
     */
    private List<Book> getAllBody(SQLiteConnection _connection) {
        // The subquery yields each distinct id, so the IN filter keeps every row whose id is not
        // NULL (NULL IN (...) is never true) and drops rows with a NULL id. Rows come back with
        // the largest syncTime first; the order among equal syncTime values is not fixed by this
        // query.
        final String _sql = "\n        SELECT * FROM books\n        WHERE (id) IN (\n            SELECT id\n            FROM books\n            GROUP BY id\n        )\n        ORDER BY syncTime DESC\n    ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin");
            final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
            final int _columnIndexOfKind = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kind");
            final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
            final int _columnIndexOfIntroduction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "introduction");
            final int _columnIndexOfCharset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charset");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfLatestChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestChapterTitle");
            final int _columnIndexOfLatestChapterTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestChapterTime");
            final int _columnIndexOfLastCheckTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCheckTime");
            final int _columnIndexOfLastCheckCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastCheckCount");
            final int _columnIndexOfTotalChapterNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalChapterNum");
            final int _columnIndexOfDurChapterTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterTitle");
            final int _columnIndexOfDurChapterIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterIndex");
            final int _columnIndexOfDurChapterPos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterPos");
            final int _columnIndexOfDurChapterTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "durChapterTime");
            final int _columnIndexOfReadProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "readProgress");
            final int _columnIndexOfIsComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComplete");
            final int _columnIndexOfChapterCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterCount");
            final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
            final int _columnIndexOfWords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "words");
            final int _columnIndexOfVariable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variable");
            final int _columnIndexOfSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncTime");
            final int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            final int _columnIndexOfLanguageCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languageCode");
            final int _columnIndexOfViewCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewCount");
            // Starts empty and is returned as is when no row qualifies, so collectors receive an
            // empty list rather than null.
            final List<Book> _result = new ArrayList<Book>();
            // Steps until step returns false, mapping each row with the same column handling as
            // the single-row reads.
            while (_stmt.step()) {
                final Book _item;
                final String _tmpId;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId);
                }
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpOrigin;
                if (_stmt.isNull(_columnIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _stmt.getText(_columnIndexOfOrigin);
                }
                final String _tmpAuthor;
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                }
                final String _tmpKind;
                if (_stmt.isNull(_columnIndexOfKind)) {
                    _tmpKind = null;
                } else {
                    _tmpKind = _stmt.getText(_columnIndexOfKind);
                }
                final String _tmpCoverUrl;
                if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                    _tmpCoverUrl = null;
                } else {
                    _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
                }
                final String _tmpIntroduction;
                if (_stmt.isNull(_columnIndexOfIntroduction)) {
                    _tmpIntroduction = null;
                } else {
                    _tmpIntroduction = _stmt.getText(_columnIndexOfIntroduction);
                }
                final String _tmpCharset;
                if (_stmt.isNull(_columnIndexOfCharset)) {
                    _tmpCharset = null;
                } else {
                    _tmpCharset = _stmt.getText(_columnIndexOfCharset);
                }
                final int _tmpType;
                _tmpType = (int) _stmt.getLong(_columnIndexOfType);
                final String _tmpLatestChapterTitle;
                if (_stmt.isNull(_columnIndexOfLatestChapterTitle)) {
                    _tmpLatestChapterTitle = null;
                } else {
                    _tmpLatestChapterTitle = _stmt.getText(_columnIndexOfLatestChapterTitle);
                }
                final long _tmpLatestChapterTime;
                _tmpLatestChapterTime = _stmt.getLong(_columnIndexOfLatestChapterTime);
                final long _tmpLastCheckTime;
                _tmpLastCheckTime = _stmt.getLong(_columnIndexOfLastCheckTime);
                final int _tmpLastCheckCount;
                _tmpLastCheckCount = (int) _stmt.getLong(_columnIndexOfLastCheckCount);
                final int _tmpTotalChapterNum;
                _tmpTotalChapterNum = (int) _stmt.getLong(_columnIndexOfTotalChapterNum);
                final String _tmpDurChapterTitle;
                if (_stmt.isNull(_columnIndexOfDurChapterTitle)) {
                    _tmpDurChapterTitle = null;
                } else {
                    _tmpDurChapterTitle = _stmt.getText(_columnIndexOfDurChapterTitle);
                }
                final int _tmpDurChapterIndex;
                _tmpDurChapterIndex = (int) _stmt.getLong(_columnIndexOfDurChapterIndex);
                final int _tmpDurChapterPos;
                _tmpDurChapterPos = (int) _stmt.getLong(_columnIndexOfDurChapterPos);
                final long _tmpDurChapterTime;
                _tmpDurChapterTime = _stmt.getLong(_columnIndexOfDurChapterTime);
                final String _tmpReadProgress;
                if (_stmt.isNull(_columnIndexOfReadProgress)) {
                    _tmpReadProgress = null;
                } else {
                    _tmpReadProgress = _stmt.getText(_columnIndexOfReadProgress);
                }
                final boolean _tmpIsComplete;
                final int _tmp;
                _tmp = (int) _stmt.getLong(_columnIndexOfIsComplete);
                _tmpIsComplete = _tmp != 0;
                final int _tmpChapterCount;
                _tmpChapterCount = (int) _stmt.getLong(_columnIndexOfChapterCount);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                final Integer _tmpWords;
                if (_stmt.isNull(_columnIndexOfWords)) {
                    _tmpWords = null;
                } else {
                    _tmpWords = (int) _stmt.getLong(_columnIndexOfWords);
                }
                final String _tmpVariable;
                if (_stmt.isNull(_columnIndexOfVariable)) {
                    _tmpVariable = null;
                } else {
                    _tmpVariable = _stmt.getText(_columnIndexOfVariable);
                }
                final long _tmpSyncTime;
                _tmpSyncTime = _stmt.getLong(_columnIndexOfSyncTime);
                final List<Category> _tmpCategories;
                final String _tmp_2;
                if (_stmt.isNull(_columnIndexOfCategories)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfCategories);
                }
                _tmpCategories = CategoryConverter.toCategoryList(_tmp_2);
                final String _tmpLanguageCode;
                if (_stmt.isNull(_columnIndexOfLanguageCode)) {
                    _tmpLanguageCode = null;
                } else {
                    _tmpLanguageCode = _stmt.getText(_columnIndexOfLanguageCode);
                }
                final Integer _tmpViewCount;
                if (_stmt.isNull(_columnIndexOfViewCount)) {
                    _tmpViewCount = null;
                } else {
                    _tmpViewCount = (int) _stmt.getLong(_columnIndexOfViewCount);
                }
                // Each row becomes a new Book, with its categories text parsed separately for that
                // row.
                _item = new Book(_tmpId,_tmpTitle,_tmpOrigin,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntroduction,_tmpCharset,_tmpType,_tmpLatestChapterTitle,_tmpLatestChapterTime,_tmpLastCheckTime,_tmpLastCheckCount,_tmpTotalChapterNum,_tmpDurChapterTitle,_tmpDurChapterIndex,_tmpDurChapterPos,_tmpDurChapterTime,_tmpReadProgress,_tmpIsComplete,_tmpChapterCount,_tmpIsFavorite,_tmpWords,_tmpVariable,_tmpSyncTime,_tmpCategories,_tmpLanguageCode,_tmpViewCount);
                // Appended in step order, so the list keeps the ORDER BY syncTime DESC order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the statement even if mapping a row throws partway
            // through the loop, in which case no list is returned.
            _stmt.close();
        }
    }
}
