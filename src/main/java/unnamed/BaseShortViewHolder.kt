/*
 * Base for a RecyclerView holder of one short-video episode. It keeps the item's video info,
 * episode adapter, player helper and listener for subclasses to set. sendFeedback logs an
 * analytics event and builds a JSON report from the bundle. That report is posted only when the
 * loaded config allows it. checkTextTracks records whether subtitle tracks are absent. Subclasses
 * must bind episodes and react to position changes; the other hooks do nothing unless overridden.
 */
package unnamed

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.bean.PlayState
import org.json.JSONObject

abstract class BaseShortViewHolder constructor(
    itemView: ViewGroup
) : RecyclerView.ViewHolder(itemView) {

    var videoInfo: VoVideInfo? = null
    var episodeAdapter: EpisodeListAdapter? = null
    var player: VideoPlayerHelper? = null
    var overlayView: EpisodeEventListener? = null
    /**
     * checkTextTracks sets this flag only to true, so once set it stays set unless other code
     * clears it.
     */
    var textTrackMissing: Boolean = false
    val rootLayout: ViewGroup = itemView

    fun sendFeedback(params: Bundle) {
        val view = rootLayout
        try {
            LogUtil2.logDebug("feedBackDialog", params.toString())
            view.postDelayed(ViewTask(this, 9), 200L)
            TaggedWrapper.analyticsHolder.getTracker().logEvent("cc_feedback_event", params)
            val jsonObject = JSONObject()
            // Every bundle entry is copied under its own key; the fixed fields added next
            // overwrite any entry with the same name.
            for (s in params.keySet()) {
                val value = params.get(s)
                jsonObject.put(s, value)
            }
            jsonObject.put("eventName", "cc_feedback_event")
            jsonObject.put(
                "version",
                AppUtils.getVersionName(view.context)
            )
            jsonObject.put("timestamp", System.currentTimeMillis())
            jsonObject.put("userPseudoId", FirebaseManagerHolder.instance.getPseudoId())
            LogUtil2.logDebug("feedBackDialog", jsonObject.toString())
            // The config cache must be loaded before systemConfig is read.
            RateConfigManager.cache.ensureLoaded()
            // Only a value of exactly 1 sends the report; any other value keeps it to the debug
            // log.
            val flag = RateConfigManager.systemConfig.getSubtitleLogReport() == 1
            if (flag) JsonPoster.postJson("subtitle_logreport", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun checkTextTracks(info: VoEpisodeInfo?) {
        // A null episode or a null textTrack counts as missing.
        if (info?.textTrack == null) {
            textTrackMissing = true
        } else {
            val textTrack = info?.textTrack ?: return
            val textTracks = textTrack.textTracks
            // An empty list counts as missing, but a null list inside a present textTrack leaves
            // the flag unchanged.
            if (textTracks != null && textTracks.isEmpty()) {
                textTrackMissing = true
            }
        }
    }

    abstract fun bindEpisode(
        position: Int,
        info: VoEpisodeInfo
    )

    abstract fun onPositionChanged(position: Int)

    open fun onPlaybackStateChanged(
        position: Int,
        episodeInfo: VoEpisodeInfo,
        state: PlayState
    ) {
        LogUtil2.logDebug(
            "BaseShortViewHolder",
            "onPlaybackStateChanged ---${layoutPosition} == $this"
        )
        PlayState.IDLE
    }

    open fun onProgressChanged(
        position: Int,
        positionMs: Long,
        durationMs: Long
    ) = Unit

    open fun onShow() = Unit

    open fun onHide() = Unit

    open fun unbind() {
        LogUtil2.logDebug("BaseShortViewHolder", "unBind ---${layoutPosition} == $this")
    }
}
