/*
 * Records drawing into an android Picture that is obtained from the shared pictureFactory on first
 * beginRecording2 and released back to it by recycle. drawTo replays the recorded picture and does
 * nothing without one. Width and height report -1 while no picture is held.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Picture

class PictureRecordingCanvas : RecordingCanvas() {
    var picture: Picture? = null

    override fun getWidth(): Int {
        if (picture != null) {
            return picture!!.width
        }
        return -1
    }

    override fun getHeight(): Int {
        if (picture != null) {
            return picture!!.height
        }
        return -1
    }

    override fun beginRecording2(w: Int, h: Int): Canvas {
        if (picture == null) {
            picture = pictureFactory.obtain() as Picture
        }
        return picture!!.beginRecording(w, h)
    }

    override fun endRecording() {
        // This requires beginRecording2 to have run first; with no picture the non-null assertion
        // throws.
        picture!!.endRecording()
        recycled = false
    }

    override fun recycle() {
        // The recycled flag is set even when no picture is held.
        recycled = true
        if (picture == null) {
            return
        }
        pictureFactory.release(picture!!)
        picture = null
    }

    override fun drawTo(canvas: Canvas) {
        if (picture == null) {
            return
        }
        canvas.drawPicture(picture!!)
    }

    companion object {
        val pictureFactory: SearchActivityDelegate = SearchActivityDelegate(PictureCreator())
    }
}
