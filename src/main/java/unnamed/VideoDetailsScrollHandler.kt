package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment

class VideoDetailsScrollHandler(val fragment: VideoDetailsFragment) :
    OnScrollYChangeListener, OnItemClickListener {
    override fun onItemClick(adapter: RecyclerAdapter2, view: View, position: Int) {
        // Returns without action for an out-of-range position or a null item.
        val data = fragment.similarVideoAdapter.items.getOrNull(position) as VoVideInfo? ?: return
        // Another video opens a new player; the current video returns the pager to page 0.
        if(fragment.currentVideoId==null||fragment.currentVideoId!=data.id) {
            cacheVideoInfo(data.id, data)
            getRouter().navigateWithParams(
                "/video_/video/player", "tvId" to data.id,
                "mediaSource" to data.mediaSource, "jsVideoId" to data.jsVideoId.toString(),
                "pgVideoPlayId" to data.pgVideoPlayId.toString()
            )
            EventTracker.getInstance().reportVideoClick(data.id, 6, data.title)
        }
        else {
            fragment.episodeEventListener?.let {
                (it.activity as VideoPlayerActivity).binding.viewPager.currentItem = 0
            }
        }
    }

    override fun onScrollChanged(scrollView: NestedScrollView, scrollY: Int) {
        // The flag is true only while the tab checks below change, marking them as scroll-driven.
        fragment.isUpdatingTabs = true
        if (scrollY == 0) { // 滑到顶部
            fragment.binding!!.rbIntroduction.isChecked = true
        } else if (scrollY >= fragment.binding!!.tvSimilarLabel.top) { // 滑到“相似视频”
            fragment.binding!!.rbSimilar.isChecked = true
        }
        fragment.isUpdatingTabs = false
    }
}
