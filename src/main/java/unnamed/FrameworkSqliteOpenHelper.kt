/*
 * Adapts androidx's framework open helper to SupportSQLiteOpenHelper and creates it only when
 * writableDatabase is first read. The write-ahead logging flag is cached: set before creation, it
 * is applied when the delegate is built; set afterwards, it is also forwarded directly. close does
 * nothing if the delegate was never created, so closing never opens a database.
 */
package unnamed

import android.content.Context

class FrameworkSqliteOpenHelper(
    private val context: Context,
    override val databaseName: String?,
    private val callback: ViewBoundsHelper,
    private val useNoBackupDirectory: Boolean,
    private val allowDataLossOnRecovery: Boolean,
) : SupportSQLiteOpenHelper {

    private val delegate = lazy {
        androidx.sqlite.db.framework.a(context, databaseName, callback, useNoBackupDirectory, allowDataLossOnRecovery)
            .also { it.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled) }
    }

    private var writeAheadLoggingEnabled = false

    override val writableDatabase: SupportDatabase
        get() = delegate.value.c(true)

    override fun close() {
        if (delegate.isInitialized()) {
            delegate.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (delegate.isInitialized()) {
            delegate.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }
}
