package com.obnotra.velrotor.read.beans

/**
 * Defines four states for a chapter load: success, error, cancel and finally.
 */
enum class LoadChapterStatus {
    onSuccess,
    onError,
    onCancel,
    onFinally
}
