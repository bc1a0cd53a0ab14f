/*
 * Handles two events of the video details fragment: taps on similar videos and scrolls of its
 * NestedScrollView. A tap on a different video caches its info, opens the player route with its
 * ids and logs the click. A tap on the current video returns the player activity's pager to its
 * first page. Scrolling keeps the introduction and similar tabs in step with the scroll position.
 */
package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView
import com.chad.library.adapter4.BaseQuickAdapter
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.utils.cache.EpisodeListCacheManager
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment

class VideoDetailsScrollHandler(val fragment: VideoDetailsFragment) :
    NestedScrollView.OnScrollChangeListener, BaseQuickAdapter.OnItemClickListener<VoVideInfo> {
    override fun onClick(adapter: BaseQuickAdapter<VoVideInfo, *>, view: View, position: Int) {
        // The item is read from the fragment's similarVideoAdapter, not from the adapter argument,
        // and an out-of-range position returns silently.
        val data = fragment.similarVideoAdapter.items.getOrNull(position) as VoVideInfo? ?: return
        if(fragment.currentVideoId==null||fragment.currentVideoId!=data.id) {
            EpisodeListCacheManager.cacheVideoInfo(data.id, data)
            Navigator.navigateWithParams(
                "/video_/video/player", "tvId" to data.id,
                "mediaSource" to data.mediaSource, "jsVideoId" to data.jsVideoId.toString(),
                "pgVideoPlayId" to data.pgVideoPlayId.toString()
            )
            AnalyticsManager.getInstance().logHomeVideoClickEvent(data.id, data.title, 6)
        }
        else {
            (fragment.activity as? VideoPlayerActivity)?.let {
                it.requireBinding().viewPager.currentItem = 0
            }
        }
    }

    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.isUpdatingTabs = true
        // For example, with tvSimilarLabel.top at 800, scrollY 0 checks introduction, scrollY 850
        // checks similar, and scrollY 400 leaves the tabs unchanged.
        if (scrollY == 0) { // 滑到顶部
            fragment.binding!!.rbIntroduction.isChecked = true
        } else if (scrollY >= fragment.binding!!.tvSimilarLabel.top) { // 滑到“相似视频”
            fragment.binding!!.rbSimilar.isChecked = true
        }
        fragment.isUpdatingTabs = false
    }
}
