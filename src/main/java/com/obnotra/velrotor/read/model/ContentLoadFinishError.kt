package com.obnotra.velrotor.read.model

import com.velrotor.kt.core.utils.log.LogUtils

/**
 * Only logs a fixed tag. The throwable is neither recorded nor rethrown.
 */
internal fun ReadBook.contentLoadFinishError(e: Throwable) {
    LogUtils.d("ReadBook", "load-content-error")
}
