package unnamed

import java.io.IOException

/** A step that may fail with an IOException (CallbackAdapter2: closing a resource, a request's start). */
fun interface IoRunnable {
    @Throws(IOException::class)
    fun run()
}
