/*
 * Adapts an Android SQLiteStatement to CompiledStatement, forwarding insert, execute and
 * update/delete calls to the same statement that SqliteProgramWrapper receives.
 */
package unnamed

import android.database.sqlite.SQLiteStatement

/**
 * Android平台的SQLite语句实现
 * 包装原生的SQLiteStatement
 */
class SqliteStatementWrapper(
    delegate: SQLiteStatement
) : SqliteProgramWrapper(delegate), CompiledStatement {

    val statement: SQLiteStatement = delegate

    override fun insert(): Long {
        return statement.executeInsert()
    }
    
    override fun execute() {
        statement.execute()
    }
    
    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
