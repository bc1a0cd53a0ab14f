/*
 * Handles the player licence result: sets a cache folder and size, records success per key, then
 * reports it to an optional callback.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.velrotor.kt.core.utils.ext.appCxt
import java.io.File

class LicenceLoadListener(val key: Int, val callback: ((Boolean) -> Unit)?) : TXLiveBaseListener() {
    override fun onLicenceLoaded(
        result: Int,
        reason: String
    ) {
        LogUtil.logInfo("initTXPlayer", "onLicenceLoaded1: result:$result, reason:$reason")
        TXPlayerGlobalSetting.setCacheFolderPath(
            File(
                appCxt.cacheDir,
                "dm_video_cache"
            ).getPath()
        )
        TXPlayerGlobalSetting.setMaxCacheSize(5000)
        // Only result 0 counts as success; it is stored under key before the callback runs, so the
        // callback sees the map already updated.
        val r = result == 0
        HelpUtils.initSourceMap.put(key, r)

        callback?.invoke(r)
    }
}
