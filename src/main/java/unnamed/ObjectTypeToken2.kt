/*
 * A Gson TypeToken subclass whose captured type is Any.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken2 : TypeToken<Any>()
