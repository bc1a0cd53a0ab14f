/*
 * Stores coin records in the coin_records table and reads them back one page at a time through
 * Room. The constructor builds one insert adapter that holds the INSERT OR REPLACE statement and
 * binds all eighteen columns, and both insert methods use it. Each public method passes a lambda
 * to DBUtil.performBlocking, which runs it on a connection from the database. The lambda forwards
 * to a static helper, which calls a private method that does the statement work. Reads build a
 * CoinRecord from each row, newest first.
 */
package com.velrotor.kt.core.datamanger.db.daos;

import com.velrotor.kt.core.datamanger.bean.CoinRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class CoinRecordDao_Impl implements CoinRecordDao {
    /**
     * Every call runs against this database, which supplies the connections passed into the
     * helpers.
     */
    private final RoomDatabase database;
    /**
     * Shared by insertRecord and insertRecords, so both write rows with the same statement and the
     * same column binding.
     */
    private final EntityInsertAdapter insertAdapter;

    public CoinRecordDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // Parameter numbers in bind follow the column list of createQuery: 1 is id, 2 to 4 the
        // text fields, 5 to 8 the numeric fields, 9 to 13 the reserved strings and 14 to 18 the
        // reserved ints.
        this.insertAdapter = new EntityInsertAdapter() {
            public void bind(SQLiteStatement rowCursor, CoinRecord entity) {
                rowCursor.bindLong(1, entity.getId());
                // A null text field is bound as SQL NULL instead of going through bindText; every
                // text column follows this pattern.
                if (entity.getUserId() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindText(2, entity.getUserId());
                }
                if (entity.getTitle() == null) {
                    rowCursor.bindNull(3);
                } else {
                    rowCursor.bindText(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    rowCursor.bindNull(4);
                } else {
                    rowCursor.bindText(4, entity.getDescription());
                }
                // The int getters widen to long for bindLong; create time is already a long, since
                // it is read back with no cast.
                rowCursor.bindLong(5, entity.getExchangeType());
                rowCursor.bindLong(6, entity.getCoinAmount());
                rowCursor.bindLong(7, entity.getOperationType());
                rowCursor.bindLong(8, entity.getCreateTime());
                if (entity.getReservedStr1() == null) {
                    rowCursor.bindNull(9);
                } else {
                    rowCursor.bindText(9, entity.getReservedStr1());
                }
                if (entity.getReservedStr2() == null) {
                    rowCursor.bindNull(10);
                } else {
                    rowCursor.bindText(10, entity.getReservedStr2());
                }
                if (entity.getReservedStr3() == null) {
                    rowCursor.bindNull(11);
                } else {
                    rowCursor.bindText(11, entity.getReservedStr3());
                }
                if (entity.getReservedStr4() == null) {
                    rowCursor.bindNull(12);
                } else {
                    rowCursor.bindText(12, entity.getReservedStr4());
                }
                if (entity.getReservedStr5() == null) {
                    rowCursor.bindNull(13);
                } else {
                    rowCursor.bindText(13, entity.getReservedStr5());
                }
                rowCursor.bindLong(14, entity.getReservedInt1());
                rowCursor.bindLong(15, entity.getReservedInt2());
                rowCursor.bindLong(16, entity.getReservedInt3());
                rowCursor.bindLong(17, entity.getReservedInt4());
                rowCursor.bindLong(18, entity.getReservedInt5());
            }

            @Override
            public void bind(SQLiteStatement statement, Object entity) {
                bind(statement, (CoinRecord) entity);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new record with id 0 gets its key
                // from SQLite when id is an integer primary key. A record with id 7 replaces any
                // existing row with id 7 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `coin_records` (`id`,`user_id`,`title`,`description`,`exchange_type`,`coin_amount`,`operation_type`,`create_time`,`reserved_str_1`,`reserved_str_2`,`reserved_str_3`,`reserved_str_4`,`reserved_str_5`,`reserved_int_1`,`reserved_int_2`,`reserved_int_3`,`reserved_int_4`,`reserved_int_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override // com.velrotor.kt.core.datamanger.db.daos.CoinRecordDao
    public long insertRecord(final CoinRecord record) {
        // Calling getClass() on a null record throws NullPointerException before any database work
        // starts.
        record.getClass();
        // The flags mean read-only false and in-transaction true, so the write runs inside a
        // transaction; the boxed Long from the helper is unboxed to the row id.
        return ((Long) DBUtil.performBlocking(this.database, false, true, (SQLiteConnection _connection) -> insertRecordAndGetId(this, record, _connection))).longValue();
    }

    /**
     * Static bridge for the lambda that only forwards to doInsertRecord on the given instance.
     */
    public static Long insertRecordAndGetId(CoinRecordDao_Impl this$0, CoinRecord record, SQLiteConnection _connection) {
        return this$0.doInsertRecord(record, _connection);
    }

    @Override // com.velrotor.kt.core.datamanger.db.daos.CoinRecordDao
    public List<CoinRecord> getRecordsByUserIdWithPagination(final String userId, final int limit, final int offset) {
        // Runs read-only with no transaction, since the query changes nothing.
        return (List) DBUtil.performBlocking(this.database, true, false, (SQLiteConnection _connection) -> queryRecordsByUserIdPage(limit, userId, offset, _connection));
    }

    /**
     * The parameter order here differs from doQueryRecordsByUserIdPage and is rearranged when
     * forwarding, so callers must pass limit first.
     */
    public static List queryRecordsByUserIdPage(int limit, String userId, int offset, SQLiteConnection _connection) {
        return doQueryRecordsByUserIdPage(userId, limit, offset, _connection);
    }

    @Override // com.velrotor.kt.core.datamanger.db.daos.CoinRecordDao
    public void insertRecords(final List<CoinRecord> records) {
        records.getClass();
        // Performs the same transactional write as insertRecord, but returns no ids.
        DBUtil.performBlocking(this.database, false, true, (SQLiteConnection _connection) -> insertRecordList(this, records, _connection));
    }

    public static Object insertRecordList(CoinRecordDao_Impl this$0, List records, SQLiteConnection _connection) {
        return this$0.doInsertRecords(records, _connection);
    }

    private Long doInsertRecord(CoinRecord record, SQLiteConnection _connection) {
        // insertAndReturnId yields the row id SQLite reports for the inserted or replacing row.
        return Long.valueOf(this.insertAdapter.insertAndReturnId(_connection, record));
    }

    private Object doInsertRecords(List records, SQLiteConnection _connection) {
        // Rows are written one after another on the same connection, inside the transaction opened
        // by insertRecords, so an exception stops the batch before it commits.
        this.insertAdapter.insert(_connection, records);
        // The lambda has to return a value, so null stands for no result.
        return null;
    }

    private static List doQueryRecordsByUserIdPage(final String userId, final int limit, final int offset, SQLiteConnection _connection) {
        try {
            // Rows come back newest first. With limit 20 and offset 40, the query skips the 40
            // newest records and returns the next 20, which is the third page of 20.
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM coin_records WHERE user_id = ? ORDER BY create_time DESC LIMIT ? OFFSET ?");
            try {
                // A null userId binds NULL, and user_id = NULL is never true in SQL, so the result
                // is then an empty list.
                if (userId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, userId);
                }
                _stmt.bindLong(2, limit);
                _stmt.bindLong(3, offset);
                // Column indexes are looked up by name once, before stepping, so SELECT * works
                // whatever the table's column order; a missing column throws here.
                int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
                int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                int _columnIndexOfExchangeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exchange_type");
                int _columnIndexOfCoinAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coin_amount");
                int _columnIndexOfOperationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operation_type");
                int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
                int _columnIndexOfReservedStr1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_str_1");
                int _columnIndexOfReservedStr2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_str_2");
                int _columnIndexOfReservedStr3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_str_3");
                int _columnIndexOfReservedStr4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_str_4");
                int _columnIndexOfReservedStr5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_str_5");
                int _columnIndexOfReservedInt1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_int_1");
                int _columnIndexOfReservedInt2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_int_2");
                int _columnIndexOfReservedInt3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_int_3");
                int _columnIndexOfReservedInt4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_int_4");
                int _columnIndexOfReservedInt5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserved_int_5");
                // The list stays empty when no row matches; the method never returns null.
                ArrayList arrayList = new ArrayList();
                while (_stmt.step()) {
                    // Integer columns are read as long and cast to int, so a stored value outside
                    // the int range would be truncated. Each nullable text column is checked with
                    // isNull first, so a NULL column becomes a null field.
                    arrayList.add(new CoinRecord(_stmt.getLong(_columnIndexOfId), _stmt.isNull(_columnIndexOfUserId) ? null : _stmt.getText(_columnIndexOfUserId), _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle), _stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription), (int) _stmt.getLong(_columnIndexOfExchangeType), (int) _stmt.getLong(_columnIndexOfCoinAmount), (int) _stmt.getLong(_columnIndexOfOperationType), _stmt.getLong(_columnIndexOfCreateTime), _stmt.isNull(_columnIndexOfReservedStr1) ? null : _stmt.getText(_columnIndexOfReservedStr1), _stmt.isNull(_columnIndexOfReservedStr2) ? null : _stmt.getText(_columnIndexOfReservedStr2), _stmt.isNull(_columnIndexOfReservedStr3) ? null : _stmt.getText(_columnIndexOfReservedStr3), _stmt.isNull(_columnIndexOfReservedStr4) ? null : _stmt.getText(_columnIndexOfReservedStr4), _stmt.isNull(_columnIndexOfReservedStr5) ? null : _stmt.getText(_columnIndexOfReservedStr5), (int) _stmt.getLong(_columnIndexOfReservedInt1), (int) _stmt.getLong(_columnIndexOfReservedInt2), (int) _stmt.getLong(_columnIndexOfReservedInt3), (int) _stmt.getLong(_columnIndexOfReservedInt4), (int) _stmt.getLong(_columnIndexOfReservedInt5)));
                }
                return arrayList;
            } finally {
                // Closing in finally frees the prepared statement even when binding or reading
                // throws.
                _stmt.close();
            }
        } catch (Throwable thrown) {
            // Failures from prepare, binding or stepping all end here. Throwing the returned value
            // tells the compiler the method ends, though sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns an empty list, as every column maps directly to a long or text value without a type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass without a
        // throws clause; the unchecked cast does nothing at runtime.
        throw (T) thrown;
    }
}
