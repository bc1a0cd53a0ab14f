/*
 * Builds one URL-encoded key=value pair from a JSON parameter, or returns null when the key is
 * missing or encoding throws; for example, key "a b" with value 1 gives a+b=1.
 */
package unnamed

import java.net.URLEncoder
import org.json.JSONObject

class UrlParamEncoder(private val params: JSONObject) : (String) -> String? {

    override fun invoke(key: String): String? {
        val v = params.opt(key) ?: return null
        return try {
            val k = URLEncoder.encode(key, "UTF-8")
            val vv = URLEncoder.encode(v.toString(), "UTF-8")
            "$k=$vv"
        } catch (e: Exception) {
            null
        }
    }
}
