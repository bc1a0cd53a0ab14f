/*
 * Opens ARouter routes by path, either bare or with extras. Each extra is put on the postcard
 * through the typed setter that matches its runtime type, and navigation() is called only after
 * all of them are attached.
 */
package unnamed

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable
import java.util.ArrayList

val routerLazy = lazy(LazyThreadSafetyMode.NONE) { RouterInitializer.init() }

fun navigateTo(path: String) {
    ARouter.getInstance().build(path).navigation()
}

fun navigateWithParams(path: String, vararg params: Pair<String, Any?>) {
    val postcard = ARouter.getInstance().build(path)

    // Branches are tried in order, so Serializable comes after the specific types: String, boxed
    // numbers and ByteArray also implement it. A null value matches no type and reaches the else
    // branch.
    params.forEach { (key, value) ->
        when (value) {
            is Int -> postcard.withInt(key, value)
            is String -> postcard.withString(key, value)
            is Boolean -> postcard.withBoolean(key, value)
            is Char -> postcard.withChar(key, value)
            is Byte -> postcard.withByte(key, value)
            is Float -> postcard.withFloat(key, value)
            is Bundle -> postcard.withBundle(key, value)
            is Double -> postcard.withDouble(key, value)
            is ByteArray -> postcard.withByteArray(key, value)
            is Serializable -> postcard.withSerializable(key, value)
            is ArrayList<*> -> {
                @Suppress("UNCHECKED_CAST")
                postcard.withStringArrayList(key, value as ArrayList<String>)
            }
            else -> postcard.withObject(key, value)
        }
    }

    postcard.navigation()
}
