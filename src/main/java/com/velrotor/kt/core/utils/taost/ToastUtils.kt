/*
 * Shows short toasts with the application context.
 */
package com.velrotor.kt.core.utils.taost

import android.widget.Toast
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.mainHandler

/**
 * Short toasts from anywhere, written from their callers.
 */
object ToastUtils {

    fun show(text: String) {
        // The toast is built on the calling thread, so call this on the main thread.
        Toast.makeText(appCxt, text, Toast.LENGTH_SHORT).show()
    }

    fun delayedShow(text: String, delayMs: Long) {
        // This posts through mainHandler, so it works from any thread and shows after delayMs
        // milliseconds.
        mainHandler.postDelayed({ show(text) }, delayMs)
    }
}
