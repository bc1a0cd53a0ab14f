/*
 * Pretty-prints a JSON object or array string with four-space indents, so " [1,2] " becomes an
 * indented array. Other text, or text that fails to parse, comes back trimmed.
 */
@file:JvmName("JsonUtils")

package unnamed

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun String.formatJson(): String {
    if (TextUtils.isEmpty(this)) {
        return "Empty/Null json content"
    }
    var jsonToPrint = this
    try {
        // Strips spaces and control characters from both ends
        jsonToPrint = this.trim { it <= ' ' }
        when {
            jsonToPrint.startsWith("{") -> {
                jsonToPrint = JSONObject(jsonToPrint).toString(4)
            }
            jsonToPrint.startsWith("[") -> {
                jsonToPrint = JSONArray(jsonToPrint).toString(4)
            }
        }
    } catch (e: JSONException) {
    } catch (e: OutOfMemoryError) {
        // Very large documents can exhaust memory while formatting, so a fixed note replaces the
        // output.
        jsonToPrint = "Output omitted because of Object size"
    }
    return jsonToPrint
}
