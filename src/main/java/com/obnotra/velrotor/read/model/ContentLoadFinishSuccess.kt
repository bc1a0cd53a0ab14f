/*
 * Runs the optional success callback; a null callback does nothing.
 */
package com.obnotra.velrotor.read.model

internal fun ReadBook.contentLoadFinishSuccess(success: (() -> Unit)?) {
    success?.invoke()
}
