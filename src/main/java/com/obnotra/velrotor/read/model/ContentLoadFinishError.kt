package com.obnotra.velrotor.read.model

import com.velrotor.kt.core.utils.log.LogUtils

/**
 * Logs the throwable with its stack trace. It is not rethrown.
 */
internal fun ReadBook.contentLoadFinishError(e: Throwable) {
    LogUtils.d("ReadBook", "load-content-error: ${e.stackTraceToString()}")
}
