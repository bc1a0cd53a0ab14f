/*
 * Gson type token for Any, used to deserialise into untyped objects.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
