/*
 * Fallback clipboard provider: reports LocalClipboard as missing, then throws
 * NullPointerException.
 */
package unnamed

object ClipboardDefaultProvider : () -> ClipboardManager {
  override fun invoke(): ClipboardManager {
    LocalLogger.reportMissing("LocalClipboard")
    throw NullPointerException()
  }
}
