/*
 * A contract for a closeable SQL database. It covers compiling statements, running queries that
 * return Cursors (from raw SQL or a SupportQuery, optionally cancellable), execSQL and update, and
 * transactions. Transactions are handled with begin, setTransactionSuccessful and end, plus lock
 * and contention checks. Callers close it when done.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/**
 * 通过这个接口，可以使用基本的SQL语句来访问这个数据库实现。使用此接口在SQL数据库上执行查询和其他操作。
 */
public interface SupportDatabase extends Closeable {
    SqlStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    void yieldIfContended();

    void invalidateStatements();

    Cursor query(String query);

    Cursor query(SupportQuery query);

    Cursor query(SupportQuery query, CancellationSignal cancellationSignal);

    void execSQL(String sql);

    int update(ContentValues values, Object[] whereArgs);

    void execSQL(Object[] bindArgs);

    boolean isOpen();
}
