/*
 * A context supplier that never returns a value: every call reports an error and then throws.
 */
package unnamed

import android.content.Context

object LocalContextProvider : () -> Context {
    override fun invoke(): Context {
        ErrorReporter.report("LocalContext")
        throw NullPointerException()
    }
}
