/*
 * Produces Handlers whose messages are marked asynchronous, for any Looper. On API 28 and later it
 * calls the static Handler.createAsync through reflection. Below that it looks up the constructor
 * taking a Looper, a Callback and a boolean, and falls back to a plain Handler if that constructor
 * does not exist. The init block builds one such handler for the main looper when the object is
 * first loaded.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AsyncHandlers   {
    const val DEFAULT_FLAG: Int = 0
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        var result: DispatcherType? = null
        try {
            result = DispatcherType(createHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            // a failure to create the main dispatcher is ignored
        }
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // On this branch a missing method or a failed invoke is not caught and reaches the caller.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            createAsyncMethod.invoke(
                null,
                looper
            ) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                // The true argument requests asynchronous messages, and the null callback adds no
                // extra message callback.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // no async constructor available, fall back to a plain handler
                Handler(looper)
            }
        }
    }


}
