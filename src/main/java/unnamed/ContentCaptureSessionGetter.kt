/*
 * Returns a compat wrapper around the view's content capture session on API 29 and above. It
 * returns null on older releases or when there is no session. On API 30 and above, it first
 * prepares the view for capture.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession

internal class ContentCaptureSessionGetter (
  private val view: View
) : () -> ContentCaptureSessionCompat? {
  override fun invoke(): ContentCaptureSessionCompat? {
    if (Build.VERSION.SDK_INT >= 30) {
      ViewApi30Helper.prepareForContentCapture(view)
    }
    if (Build.VERSION.SDK_INT >= 29) {
      val session: ContentCaptureSession? = ViewApi29Helper.getContentCaptureSession(view)
      if (session != null) {
        return ContentCaptureSessionCompat(session, view)
      }
    }

    return null
  }
}
