/*
 * Records drawing into a pooled Picture and replays it into a pooled RenderNode, so a hardware
 * canvas can draw the node while a software canvas replays the picture. beginRecording acquires
 * both objects lazily, and recycle returns them together.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.RenderNode

class RecordingSurface : RecordingSurfaceBase() {
  var nativeRecorder: RenderNode? = null
  var nativeRenderer: Picture? = null

  /** Records [nativeRenderer] into [nativeRecorder]. */
  private fun recordToRenderNode() {
    // Needs both objects set, which beginRecording ensures.
    val canvas = nativeRecorder!!.beginRecording()
    canvas.drawPicture(nativeRenderer!!)
    nativeRecorder!!.endRecording()
  }

  /**
   * -1 means no render node is held, either before the first recording or after recycle.
   */
  override fun getHeight(): Int = nativeRecorder?.height ?: -1

  override fun getWidth(): Int = nativeRecorder?.width ?: -1

  override fun beginRecording(width: Int, height: Int): Canvas {
    if (nativeRecorder == null) {
      nativeRecorder = renderNodePool.acquire()
    }
    if (nativeRenderer == null) {
      nativeRenderer = picturePool.acquire()
    }

    RenderNodeUtil.setSize(nativeRecorder!!, width, height)
    return nativeRenderer!!.beginRecording(width, height)
  }

  /**
   * The picture must be finished before it can be replayed into the node.
   */
  override fun endRecording() {
    nativeRenderer!!.endRecording()
    recordToRenderNode()
    recycled = false
  }

  override fun recycle() {
    recycled = true
    // Nothing goes back to the pools unless both objects are held.
    if (nativeRecorder != null && nativeRenderer != null) {
      renderNodePool.release(nativeRecorder!!)
      nativeRecorder = null
      picturePool.release(nativeRenderer!!)
      nativeRenderer = null
    }
  }

  override fun draw(canvas: Canvas) {
    if (nativeRecorder != null && nativeRenderer != null) {
      if (canvas.isHardwareAccelerated) {
        if (!nativeRecorder!!.hasDisplayList()) {
          recordToRenderNode()
        }
        canvas.drawRenderNode(nativeRecorder!!)
      } else {
        canvas.drawPicture(nativeRenderer!!)
      }
    }
  }

  companion object {
    val picturePool = SearchActivityDelegate(PoolConfig())
    val renderNodePool = SearchActivityDelegate(PoolConfig(64))
  }
}
