/*
 * Default for LocalFocusManager: any read without a provided value is logged and then throws
 * NullPointerException.
 */
package unnamed

import androidx.compose.ui.focus.FocusManager

object LocalFocusManagerDefault : () -> FocusManager {
    override fun invoke(): FocusManager {
        LocalLogger.logNullAccess("LocalFocusManager")
        throw NullPointerException()
    }
}
