/*
 * Ignores the throwable; nothing is logged or rethrown.
 */
package com.obnotra.velrotor.read.model

internal fun ReadBook.loadChapterContentError(e: Throwable) {
}
