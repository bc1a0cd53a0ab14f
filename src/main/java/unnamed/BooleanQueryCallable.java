/*
 * Runs a SQL query on the database behind a WorkDaoProvider and turns the first column of the
 * first row into a boolean. The cursor is closed on every path, and the statement is released when
 * this object is finalized.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.concurrent.Callable;

public final class BooleanQueryCallable implements Callable {
    public final WorkDaoProvider database;
    public final SqlQuery      statement;

    public BooleanQueryCallable(WorkDaoProvider db, SqlQuery sql) {
        this.database  = db;
        this.statement = sql;
    }

    @Override
    public Object call() {
        SqlQuery stmt     = statement;
        Cursor cursor     = BillingReflection.query((WorkDatabase_Impl) database.db, stmt);
        try {
            boolean result;
            // An empty result has no first row, so it yields false. Otherwise a value of 1 gives
            // true and 0 gives false.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            } else {
                result = false;
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
