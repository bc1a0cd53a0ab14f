package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * A picture of a view kept for a page-turn animation: beginRecording gives a canvas over a bitmap
 * of the given size, draw puts the picture on another canvas, recycle frees it.
 */
class RecyclableState {
    private var bitmap: Bitmap? = null
    private val canvas = Canvas()

    fun beginRecording(width: Int, height: Int): Canvas {
        val current = bitmap
        val target = if (current != null && current.width == width && current.height == height) current
        else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { current?.recycle() }
        target.eraseColor(0)
        bitmap = target
        canvas.setBitmap(target)
        return canvas
    }

    fun endRecording() {
        canvas.setBitmap(null)
    }

    fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }
}

object StateFactory {
    /** locked asks for a recorder shared between threads; the reader records and draws on the main thread only. */
    fun create(locked: Boolean): RecyclableState = RecyclableState()
}

/** Records what the view shows now into the recorder; a view not laid out yet records nothing. */
fun drawToCanvasRecorder(view: View, canvasRecorder: RecyclableState) {
    if (view.width > 0 && view.height > 0) {
        val canvas = canvasRecorder.beginRecording(view.width, view.height)
        // The nested finally blocks restore the canvas and end recording even if draw throws.
        try {
            val identity = canvas.save()
            try {
                view.draw(canvas)
            } finally {
                canvas.restoreToCount(identity)
            }
        } finally {
            canvasRecorder.endRecording()
        }
    }
}
