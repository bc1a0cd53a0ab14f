package unnamed

import android.content.Context
import android.content.Intent

/**
 * Builds the [Intent] for an input and reads the result that comes back.
 */
abstract class IntentContract {
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Returns no options unless a subclass overrides it.
     */
    open fun createOptions(context: Context, input: Any?): MapHolder? {
        return null
    }

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?
}
