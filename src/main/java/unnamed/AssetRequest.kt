/*
 * Bundles an asset request's fixed parameters with cache-file, owner and completion fields that
 * start null and are set after construction.
 */
package unnamed

import java.io.File

class AssetRequest(
  val useCase: String,

  val assetUri: String,

  val cacheKey: String?,

  val priority: Int,

   val weights: FloatArray?,
) {
   var cacheFile: File? = null

   var owner: MlModel? = null

   var onDone: Runnable? = null
}
