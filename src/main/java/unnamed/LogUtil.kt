/*
 * Builds log messages from varargs and writes them to Android Log at warning, debug, info or error
 * level, but only while a system property reads exactly "true". Each level method joins its
 * arguments through concatMessage with "|" as the single prefix. Output longer than 4000
 * characters is split into consecutive chunks, so no Log call gets more than 4000.
 * isLoggingEnabled is checked on every call, so a change to the property takes effect on the next
 * log call.
 */
package unnamed

import android.util.Log

/**
 * 提供高效日志记录的工具类，支持分块输出和格式化处理
 */
object LogUtil {
    // 日志分块大小
    private const val LOG_CHUNK_SIZE = 4000

    // 警告日志分块大小
    private const val STATE_LOG_CHUNK_SIZE = 4000

    /**
     * 格式化输出日志信息
     */
    fun concatMessage(msg: Array<out Any?>, vararg regex: String): String? {
        // All separators are appended first and then all messages, with nothing between them, so
        // concatMessage(arrayOf("a", 1), "|") gives "|a1"; null elements append as "null".
        return try {
            // An empty message array yields null, which makes every log method return without
            // logging.
            if (msg.isEmpty()) {
                null
            } else {
                val builder = StringBuilder()
                for (tmpRegex in regex) {
                    builder.append(tmpRegex)
                }
                for (tmpMsg in msg) {
                    builder.append(tmpMsg)
                }
                builder.toString()
            }
        } catch (e: Exception) {
            // Any exception while building is printed and logged at error level, and the null
            // result means the caller logs nothing.
            e.printStackTrace()
            Log.e("error--->>", e.message ?: "")
            return null
        }
    }

    /**
     * 记录警告日志，支持长文本分卷
     */
    fun logWarning(vararg msg: Any?) {
        if (isLoggingEnabled()) {
            // Warnings always use a fixed tag instead of a caller-supplied one.
            var msgContent: String = concatMessage(msg, "|") ?: return
            if (msgContent != null) {
                if (msgContent.length <= STATE_LOG_CHUNK_SIZE) {
                    Log.w("BannerAdManager", msgContent)
                } else {
                    // For 9000 characters the loop logs 0–3999, then the next 4000, and leaves
                    // 1000 for the final call. At exactly 8000 the loop ends after one pass, and
                    // the remaining 4000 go out in the final call.
                    do {
                        val tempMsg = msgContent.substring(0, STATE_LOG_CHUNK_SIZE)
                        Log.w("BannerAdManager", tempMsg)
                        msgContent = msgContent.substring(STATE_LOG_CHUNK_SIZE)
                    } while (msgContent.length > STATE_LOG_CHUNK_SIZE)

                    if (msgContent.isNotEmpty()) {
                        Log.w("BannerAdManager", msgContent)
                    }
                }
            }
        }
    }

    /**
     * 记录调试日志，支持长文本分卷
     */
    fun logDebug(tag: String, vararg msg: Any?) {
        if (isLoggingEnabled()) {
            var msgContent: String = concatMessage(msg, "|") ?: return
            if (msgContent != null) {
                if (msgContent.length <= LOG_CHUNK_SIZE) {
                    Log.d(tag, msgContent)
                } else {
                    do {
                        val tempMsg = msgContent.substring(0, LOG_CHUNK_SIZE)
                        Log.d(tag, tempMsg)
                        msgContent = msgContent.substring(LOG_CHUNK_SIZE)
                    } while (msgContent.length > LOG_CHUNK_SIZE)

                    if (msgContent.isNotEmpty()) {
                        Log.d(tag, msgContent)
                    }
                }
            }
        }
    }

    /**
     * 记录信息日志，支持长文本分卷
     */
    fun logInfo(tag: String, vararg msg: Any?) {
        if (isLoggingEnabled()) {
            var msgContent: String = concatMessage(msg, "|") ?: return
            if (msgContent != null) {
                if (msgContent.length <= LOG_CHUNK_SIZE) {
                    Log.i(tag, msgContent)
                } else {
                    do {
                        val tempMsg = msgContent.substring(0, LOG_CHUNK_SIZE)
                        Log.i(tag, tempMsg)
                        msgContent = msgContent.substring(LOG_CHUNK_SIZE)
                    } while (msgContent.length > LOG_CHUNK_SIZE)

                    if (msgContent.isNotEmpty()) {
                        Log.i(tag, msgContent)
                    }
                }
            }
        }
    }

    /**
     * 记录错误日志，支持长文本分卷
     */
    fun logError(tag: String, vararg msg: Any?) {
        if (isLoggingEnabled()) {
            var msgContent: String = concatMessage(msg, "|") ?: return
            if (msgContent != null) {
                if (msgContent.length <= LOG_CHUNK_SIZE) {
                    Log.e(tag, msgContent)
                } else {
                    do {
                        val tempMsg = msgContent.substring(0, LOG_CHUNK_SIZE)
                        Log.e(tag, tempMsg)
                        msgContent = msgContent.substring(LOG_CHUNK_SIZE)
                    } while (msgContent.length > LOG_CHUNK_SIZE)

                    if (msgContent.isNotEmpty()) {
                        Log.e(tag, msgContent)
                    }
                }
            }
        }
    }

    /**
     * 判断日志是否已启用
     */
    fun isLoggingEnabled(): Boolean {
        // Reads the property through reflection on the non-public SystemProperties class on every
        // call; if the lookup fails, the value stays empty and logging is off.
        var adsLogEnabled = ""
        try {
            adsLogEnabled =
                Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                    .invoke(null, "debug.micr.ads.log") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the exact lowercase string "true" enables logging; values such as "1" or "TRUE" do
        // not.
        return "true" == adsLogEnabled
    }
}
