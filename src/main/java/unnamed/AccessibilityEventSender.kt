/*
 * Hands each accessibility event to the parent of the holder's view and returns the parent's
 * boolean answer.
 */
package unnamed

import android.view.accessibility.AccessibilityEvent

internal class AccessibilityEventSender(
  private val holder: AccessibilityDelegateHolder
) : (AccessibilityEvent) -> Boolean {
  override fun invoke(event: AccessibilityEvent) = with(holder.view) { parent.requestSendAccessibilityEvent(this, event) }
}
