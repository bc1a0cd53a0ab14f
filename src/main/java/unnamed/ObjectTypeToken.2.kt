package unnamed

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the Any type argument so Gson can read it at runtime.
 */
class ObjectTypeToken : TypeToken<Any>()
