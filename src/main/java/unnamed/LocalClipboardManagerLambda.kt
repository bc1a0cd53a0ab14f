/*
 * Calls jo0.b with "LocalClipboardManager" and then always throws NullPointerException.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object LocalClipboardManagerLambda : Lambda<yf0>(0), Function0<yf0> {

  override fun invoke(): yf0 {
    jo0.b("LocalClipboardManager")
    throw NullPointerException()
  }
}
