/*
 * Sends Android log output only when the app is debuggable or a system debug property is on,
 * prefixing joined varargs with a separator and splitting long text into 4000-character entries.
 * Each log call re-evaluates isDebuggable, with nothing cached, so a property change takes effect
 * on the next call. The level functions share the same chunking loop and differ only in the Log
 * method used. logException also attaches the throwable and always uses a fixed tag.
 */
package unnamed

import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils

import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * 日志工具，仅在可调试包或开启调试属性时输出，超长日志按 4000 字符分段
 */
object LogUtil2 {
    /**
     * 检测系统属性中的调试日志开关
     */
    fun isDebugProperty(): Boolean {
        return try {
            // android.os.SystemProperties is not public SDK API, so it is reached by reflection. A
            // missing class or method, or a null value failing the String cast, is caught, printed
            // and treated as off. Only the exact text "true" turns logging on.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            val debug = getMethod.invoke(null, "debug.minute.drama.app.log") as String
            "true" == debug
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }

    val isDebuggable: Boolean
        /**
         * 可调试包或系统属性开启时打印日志
         */
        get() {
            // If reading the application context or its flags fails, the error is printed and the
            // property check still runs, so logging is not switched off.
            try {
                val context = appCxt
                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    return true
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return isDebugProperty()
        }

    /**
     * Appends every linkTag first and then every message, with no separator between messages, so
     * messages ("a", 1) with tag "|" give "|a1". An empty messages array returns null, which makes
     * each log function return without output.
     */
    fun joinMessages(messages: Array<out Any>, vararg linkTag: String): String? {
        var message: String? = null
        try {
            if (messages.isNotEmpty()) {
                val sb = StringBuilder()
                for (tag in linkTag) {
                    sb.append(tag)
                }
                for (m in messages) {
                    sb.append(m)
                }
                message = sb.toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtils.e("error--->>", e.message)
        }
        return message
    }

    @JvmStatic
    fun logDebug(loggerTag: String?, vararg msg: Any) {
        if (isDebuggable) {
            var message: String = joinMessages(msg, "|") ?: return
            // A 9000-character message is logged as two 4000-character chunks inside the loop and
            // a 1000-character remainder after it, in order and under the same tag.
            if (message.length > 4000) {
                do {
                    val chunk: String = message.substring(0, 4000)
                    message = message.substring(4000)
                    Log.d(loggerTag, chunk)
                } while (message.length > 4000)
                if (message.isNotEmpty()) {
                    Log.d(loggerTag, message)
                }
            } else {
                Log.d(loggerTag, message)
            }
        }
    }

    fun logInfo(loggerTag: String?, vararg msg: Any) {
        if (isDebuggable) {
            var message: String = joinMessages(msg, "|") ?: return
            if (message.length > 4000) {
                do {
                    val chunk: String = message.substring(0, 4000)
                    message = message.substring(4000)
                    Log.i(loggerTag, chunk)
                } while (message.length > 4000)
                if (message.isNotEmpty()) {
                    Log.i(loggerTag, message)
                }
            } else {
                Log.i(loggerTag, message)
            }
        }
    }

    fun logError(loggerTag: String?, vararg msg: Any) {
        if (isDebuggable) {
            var message: String = joinMessages(msg, "|") ?: return
            if (message.length > 4000) {
                do {
                    val chunk: String = message.substring(0, 4000)
                    message = message.substring(4000)
                    android.util.Log.e(loggerTag, chunk)
                } while (message.length > 4000)
                if (message.isNotEmpty()) {
                    android.util.Log.e(loggerTag, message)
                }
            } else {
                android.util.Log.e(loggerTag, message)
            }
        }
    }

    fun logWarning(loggerTag: String?, vararg msg: Any) {
        if (isDebuggable) {
            var message: String = joinMessages(msg, "|") ?: return
            if (message.length > 4000) {
                do {
                    val chunk: String = message.substring(0, 4000)
                    message = message.substring(4000)
                    Log.w(loggerTag, chunk)
                } while (message.length > 4000)
                if (message.isNotEmpty()) {
                    Log.w(loggerTag, message)
                }
            } else {
                Log.w(loggerTag, message)
            }
        }
    }

    fun logException(e: Exception?, vararg msg: Any) {
        if (isDebuggable) {
            var message: String = joinMessages(msg, "|") ?: return
            if (message.length > 4000) {
                do {
                    val chunk: String = message.substring(0, 4000)
                    message = message.substring(4000)
                    Log.e("RateConfigManager", chunk)
                } while (message.length > 4000)
                if (message.isNotEmpty()) {
                    Log.e("RateConfigManager", message)
                }
                // When the text was chunked, the throwable goes in a separate entry with an empty
                // message after the chunks; otherwise it rides on the single entry.
                android.util.Log.e("RateConfigManager", "", e)
            } else {
                Log.e("RateConfigManager", message, e)
            }
        }
    }
}
