/*
 * For each entry of the inherited map b, passes the event name, the entry's key and value, and the
 * bundle to n3, then launches the result through sd3 in scope a.
 */
package unnamed

import dramerex.mk0
import dramerex.n3
import dramerex.sd3
import android.os.Bundle

import kotlin.coroutines.EmptyCoroutineContext

class AdMetadataForwarder(scope: SdkScope, map: Map<String, Any?>) :
  mk0(scope, map), AdMetadataHandler {

  override suspend fun forwardMetadata(bundle: Bundle) {
    val callbackMap = b
    for (entry in callbackMap.entries) {
      val callback = entry.value
      // A key that is not a String fails the cast with ClassCastException.
      val proxy =
        n3(
          "onAdMetadataChanged",
          entry.key as String,
          callback,
          null,
          bundle,
        )
      CoroutineBuilders.launch(
        a,
        EmptyCoroutineContext,
        block = sd3(proxy, null),
      )
    }
  }
}
