package com.velrotor.kt.core.utils.taost

import android.widget.Toast
import com.velrotor.kt.core.utils.ext.appCxt

/**
 * Short toasts from anywhere, written from their callers (RequestManger).
 */
object ToastUtils {

    fun show(text: String) {
        Toast.makeText(appCxt, text, Toast.LENGTH_SHORT).show()
    }
}
