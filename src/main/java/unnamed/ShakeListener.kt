package unnamed

import java.io.File

/**
 * Told when a model's rule file is on disk (CallbackAdapter2 makes it with kind 21): the asset
 * request keeps the file and the model built for it, then its onDone runs.
 */
class ShakeListener(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : FileReadyListener {
    override fun onFileReady(file: File) {
        val asset = first as AssetRequest
        asset.cacheFile = file
        asset.owner = second as MlModel?
        asset.onDone?.run()
    }
}
