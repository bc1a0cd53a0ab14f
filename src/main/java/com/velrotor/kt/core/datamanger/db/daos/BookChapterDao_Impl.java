/*
 * Runs every chapter query through DBUtil.performBlocking on the Room database: writes use a
 * writable connection inside a transaction, and reads use a read-only connection with no
 * transaction. All inserts share one INSERT OR REPLACE adapter built in the constructor, so a
 * chapter that clashes with a stored row on a unique key replaces that row instead of failing. The
 * delete and count statements are prepared on each call and closed in finally, so a failing step
 * still frees them. getChapter maps the matching row back to a BookChapter and keeps nullable
 * columns null.
 */
package com.velrotor.kt.core.datamanger.db.daos;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.velrotor.kt.core.datamanger.bean.BookChapter;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the chapters table, in the form of the other DAO implementations.
 */
public final class BookChapterDao_Impl implements BookChapterDao {
    /**
     * The database that each call borrows a connection from.
     */
    private final RoomDatabase __db;

    /**
     * Created once in the constructor and reused by every insert call.
     */
    private final EntityInsertAdapter<BookChapter> __insertAdapterOfBookChapter;

    public BookChapterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds one chapter to the twelve placeholders in the same column order as the query, with
        // id at position 1.
        this.__insertAdapterOfBookChapter = new EntityInsertAdapter<BookChapter>() {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chapters` (`id`,`title`,`bookId`,`chapterNo`,`isVip`,`isPay`,`resourceUrl`,`tag`,`words`,`start`,`end`,`variable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement stmt, BookChapter value) {
                stmt.bindLong(1, value.getId());
                stmt.bindText(2, value.getTitle());
                stmt.bindText(3, value.getBookId());
                stmt.bindLong(4, value.getChapterNo());
                // Booleans are stored as 1 or 0, and getChapter reads any nonzero value back as
                // true.
                stmt.bindLong(5, value.isVip() ? 1 : 0);
                stmt.bindLong(6, value.isPay() ? 1 : 0);
                // Nullable fields bind SQL NULL rather than text, so getChapter can return them as
                // null again.
                if (value.getResourceUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindText(7, value.getResourceUrl());
                }
                if (value.getTag() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindText(8, value.getTag());
                }
                stmt.bindLong(9, value.getWords());
                // start and end are boxed Longs; a null one is stored as NULL, not 0, and comes
                // back as null.
                if (value.getStart() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getStart());
                }
                if (value.getEnd() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getEnd());
                }
                if (value.getVariable() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindText(12, value.getVariable());
                }
            }
        };
    }

    @Override
    public void insert(final BookChapter... bookChapter) {
        // The arguments false, true give a writable connection inside a transaction, so a batch of
        // chapters is either written together or rolled back on an exception.
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
            __insertAdapterOfBookChapter.insert(_connection, bookChapter);
            return null;
        });
    }

    @Override
    public void delByBook(final String bookId) {
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
            // Deletes every chapter of the book; a bookId with no chapters changes nothing and
            // does not fail.
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM chapters WHERE bookId = ?");
            try {
                _stmt.bindText(1, bookId);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public int getChapterCount(final String bookId) {
        // The arguments true, false give a read-only connection with no transaction.
        return DBUtil.performBlocking(__db, true, false, (SQLiteConnection _connection) -> {
            final SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM chapters WHERE bookId = ?");
            try {
                _stmt.bindText(1, bookId);
                // COUNT(*) yields one row even for an unknown book, so the result is 0 then; the
                // long result is narrowed to int.
                return _stmt.step() ? (int) _stmt.getLong(0) : 0;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public BookChapter getChapter(final String bookId, final int index) {
        return DBUtil.performBlocking(__db, true, false, (SQLiteConnection _connection) -> {
            // The index argument is compared with chapterNo, so index 3 finds the chapter numbered
            // 3 regardless of row order.
            final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM chapters WHERE bookId = ? AND chapterNo = ?");
            try {
                _stmt.bindText(1, bookId);
                _stmt.bindLong(2, index);
                // Columns are located by name, so the column order of SELECT * does not matter; a
                // missing column throws.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
                final int _columnIndexOfChapterNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterNo");
                final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVip");
                final int _columnIndexOfIsPay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPay");
                final int _columnIndexOfResourceUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resourceUrl");
                final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
                final int _columnIndexOfWords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "words");
                final int _columnIndexOfStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start");
                final int _columnIndexOfEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end");
                final int _columnIndexOfVariable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "variable");
                // If no chapter has that number, the method returns null rather than throwing.
                if (!_stmt.step()) {
                    return null;
                }
                // Only the first row is read, so if several rows match, the others are ignored.
                return new BookChapter(
                        (int) _stmt.getLong(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfTitle),
                        _stmt.getText(_columnIndexOfBookId),
                        (int) _stmt.getLong(_columnIndexOfChapterNo),
                        _stmt.getLong(_columnIndexOfIsVip) != 0,
                        _stmt.getLong(_columnIndexOfIsPay) != 0,
                        _stmt.isNull(_columnIndexOfResourceUrl) ? null : _stmt.getText(_columnIndexOfResourceUrl),
                        _stmt.isNull(_columnIndexOfTag) ? null : _stmt.getText(_columnIndexOfTag),
                        (int) _stmt.getLong(_columnIndexOfWords),
                        _stmt.isNull(_columnIndexOfStart) ? null : _stmt.getLong(_columnIndexOfStart),
                        _stmt.isNull(_columnIndexOfEnd) ? null : _stmt.getLong(_columnIndexOfEnd),
                        _stmt.isNull(_columnIndexOfVariable) ? null : _stmt.getText(_columnIndexOfVariable));
            } finally {
                // Runs on both the null return and the mapped return.
                _stmt.close();
            }
        });
    }

    /**
     * No type converters are needed, because every column holds an integer, text or NULL.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
