/*
 * Captures the generic type Map<String, *>? so Gson can parse into a string-keyed map.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, *>?>()
