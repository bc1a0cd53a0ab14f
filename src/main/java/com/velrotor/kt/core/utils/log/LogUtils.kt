/*
 * Thin static wrappers over android.util.Log, one per level. A null message is logged as an empty
 * string, and a given throwable is passed to Log with it.
 */
package com.velrotor.kt.core.utils.log

import android.util.Log

/**
 * The app's log: every call goes to android.util.Log under the given tag.
 */
class LogUtils {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun d(tag: String?, msg: String?, tr: Throwable? = null) {
            // orEmpty keeps a null message from reaching Log.
            Log.d(tag, msg.orEmpty(), tr)
        }

        @JvmStatic
        @JvmOverloads
        fun i(tag: String?, msg: String?, tr: Throwable? = null) {
            Log.i(tag, msg.orEmpty(), tr)
        }

        @JvmStatic
        @JvmOverloads
        fun w(tag: String?, msg: String?, tr: Throwable? = null) {
            Log.w(tag, msg.orEmpty(), tr)
        }

        @JvmStatic
        @JvmOverloads
        fun e(tag: String?, msg: String?, tr: Throwable? = null) {
            Log.e(tag, msg.orEmpty(), tr)
        }
    }
}
