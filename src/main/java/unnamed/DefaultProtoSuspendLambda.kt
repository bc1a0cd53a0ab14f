/*
 * Ignores the current value and returns g70.p() on every call.
 */
package unnamed

import dramerex.g70

object DefaultProtoSuspendLambda : suspend (g70) -> g70 {

  override suspend fun invoke(current: g70): g70 {
    return g70.p()
  }
}
