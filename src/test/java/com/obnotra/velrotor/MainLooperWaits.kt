package com.obnotra.velrotor

import android.os.Looper
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.myCall.FMCall
import com.velrotor.kt.core.network.myCall.FMCallBack
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Idles the main looper until [done] holds (requests go to the stand-in on other threads), for at
 * most 10 s, and fails with [what] if it never does. With a [step], each round also moves the
 * looper's clock on by it, so delayed posts run; without one, only what is due runs.
 */
fun waitFor(what: String = "timed out", step: Duration? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
    assertTrue(what, done())
}

/** Sends [call] and waits for its answer: the body, or the error, whichever came. */
fun <T> await(call: FMCall<T>): Pair<T?, NetworkException?> {
    var done = false
    var body: T? = null
    var error: NetworkException? = null
    call.request(object : FMCallBack<T>() {
        override fun onSuccess(data: T?) {
            body = data; done = true
        }

        override fun onError(e: NetworkException) {
            error = e; done = true
        }
    })
    waitFor("no callback") { done }
    return body to error
}
