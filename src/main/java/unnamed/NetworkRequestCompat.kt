/*
 * Wraps a nullable NetworkRequest so that two wrappers are equal exactly when their wrapped
 * requests are equal. Kotlin's hashCode on a null value gives 0.
 */
package unnamed

import android.net.NetworkRequest

class NetworkRequestCompat(val wrapped: NetworkRequest?) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkRequestCompat) return false
    if (wrapped != other.wrapped) return false
    return true
  }

  override fun hashCode(): Int = wrapped.hashCode()

  override fun toString(): String = "NetworkRequestCompat(wrapped=$wrapped)"

  companion object {
    @JvmField
    val TAG: String = Logger2.tagWithPrefix("NetworkRequestCompat")
  }
}
