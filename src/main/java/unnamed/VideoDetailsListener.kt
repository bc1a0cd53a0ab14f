/*
 * Handles two events on a video details screen: tapping a similar-video item opens the player for
 * that video, and scrolling keeps the tab selection in step with the scroll position.
 */
package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.activity.VideoDetailsActivity

class VideoDetailsListener(val activity: VideoDetailsActivity) :
    OnItemClickListener2, AdapterItemClickListener {

    override fun onItemClick(adapter: RecyclerAdapter2<*>, view: View, position: Int) {
        // 跳转到另一条视频
        val item = activity.similarVideoAdapter.items.getOrNull(position) as VoVideInfo?

        item?.let {
            // The item is cached under its id before navigation and logging run.
            VideoInfoCache.cacheVideoInfo(it.id, it)

            val router = RouterAccess.router()
            // The two numeric-looking ids are passed as their toString forms, and the id and media
            // source are passed as they are.
            router.navigateWithParams(
                "/video_/video/player",
                "tvId" to it.id,
                "mediaSource" to it.mediaSource,
                "jsVideoId" to it.jsVideoId.toString(),
                "pgVideoPlayId" to it.pgVideoPlayId.toString()
            )

            AnalyticsHub.Companion.instance().logMainCardClick(it.id, 6, it.title)
        }
    }

    override fun onScrollChanged(nestedScrollView: NestedScrollView, i: Int) {
        // scrollSyncing is raised only around these tab updates. At offset 0 the introduction tab
        // is checked, and at or past the similar label's top the similar tab is checked; for
        // example, with the label top at 800, an offset of 400 changes neither tab.
        activity.scrollSyncing = true
        // 更新tab
        if (i == 0) {
            (activity.requireBinding() as VideoDetailsBinding).rbIntroduction.isChecked = true
        } else if (i >= (activity.requireBinding() as VideoDetailsBinding).tvSimilarLabel.top) {
            (activity.requireBinding() as VideoDetailsBinding).rbSimilar.isChecked = true
        }
        activity.scrollSyncing = false
    }
}
