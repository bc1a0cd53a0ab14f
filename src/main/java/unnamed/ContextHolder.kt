package unnamed

import android.content.Context

/** Holds a context for the role its kind names (DelegateHolder kind 13: the application context). */
class ContextHolder(context: Context, @JvmField val kind: Int) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
