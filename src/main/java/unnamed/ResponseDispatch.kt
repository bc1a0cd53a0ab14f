package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** A resource closed on its own thread (CallbackAdapter2 kind 20). */
fun interface ClosableResource {
    fun close()
}

/** A network request's state (1 started, 4 response started) and the response info it got. */
class ResponseState(@JvmField val responseInfo: Any?) {
    @JvmField
    val state = AtomicInteger(1)
}

/** Told when a request's response starts. */
fun interface ResponseStartCallback {
    fun onResponseStarted(request: ResponseState, info: Any?)
}

/** A request and the callback its response start goes to (CallbackAdapter2's other run kinds). */
class ResponseDispatch(@JvmField val request: ResponseState, @JvmField val callback: ResponseStartCallback)
