package com.velrotor.kt.core.utils.ext

import java.util.concurrent.Executors

/**
 * One background thread, so IO blocks run one after another in the order they were handed in.
 */
private val ioExecutor = Executors.newSingleThreadExecutor()

fun runOnIO(block: () -> Unit) {
    ioExecutor.execute(block)
}
