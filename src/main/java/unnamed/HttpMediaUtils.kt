/*
 * Helpers for OkHttp content handling: one cuts a charset name out of its bracketed toString, the
 * other decides whether a MediaType counts as text.
 */
package unnamed

import java.nio.charset.Charset
import java.util.Locale

import okhttp3.MediaType

fun extractCharsetName(charset: Charset?): String {
    val s = charset.toString()
    val i = s.indexOf("[", 0)
    if (i == -1) {
        return s
    }
    return s.substring(i + 1, s.length - 1)
}

fun isTextualMediaType(type: MediaType?): Boolean {
    val str: String? = type?.type
    if (str != null) {
        if (str != "text") {
            val lowerCase = type?.subtype?.lowercase(Locale.US)
            // A non-text type passes only if its subtype contains one of these words, so
            // application/json is textual and image/png is not.
            if (lowerCase == null || (!lowerCase.contains("plain") && !lowerCase.contains("json") && !lowerCase.contains("x-www-form-urlencoded") && !lowerCase.contains("html") && !lowerCase.contains("xml"))) {
                return false
            }
        }
        return true
    }
    return false
}
