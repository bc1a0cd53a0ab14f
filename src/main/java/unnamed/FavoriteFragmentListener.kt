/*
 * Handles a RefreshLayout callback and item clicks for a FavoriteFragment. The refresh callback
 * asks the fragment's view model for the page after the fragment's current page. While the adapter
 * shows checkboxes, a click toggles the item in the adapter's selection and redraws the list
 * instead of navigating. Otherwise a non-zero tab type opens a book detail route, and tab type
 * zero opens either the video player or a short-video list. Book and player clicks are logged
 * through AnalyticsManager, but short-list clicks are not.
 */
package unnamed

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.cache.EpisodeListCacheManager
import com.obnotra.velrotor.home.fragment.FavoriteFragment

class FavoriteFragmentListener(val fragment: FavoriteFragment) : ro3, hy {
    override fun c(it: RefreshLayout) {
        fragment.viewModel.loadPage(fragment.page + 1)
    }

    override fun g(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val vo = adapter.items.getOrNull(position) as VoVideInfo
        if (fragment.adapter.checkboxVisible) {
            if(fragment.adapter.selectedItems.isEmpty()){
                fragment.adapter.selectedItems.add(vo)
                fragment.adapter.notifyDataSetChanged()
                return
            }
            // Items match on both svId and id rather than on object identity, so an equal-keyed
            // copy counts as already selected.
            val info = fragment.adapter.selectedItems.firstOrNull{ it.svId == vo.svId && it.id == vo.id }
            if(info != null){
                fragment.adapter.selectedItems.remove(vo)
            }else{
                fragment.adapter.selectedItems.add(vo)
            }
            fragment.adapter.notifyDataSetChanged()
            return
        }
        val logger = fragment.tabType
        val analyticsService = AnalyticsManager.getInstance()
        // The novel tab opens the item as a book instead of a video.
        if (logger != 0) {
            Navigator.navigateWithParams("/read/book_detail", "bookId" to vo.id.toString(), "book" to JsonUtils.toJson(vo))
            analyticsService.logNovelItemClickEvent(vo.id.toString(), 4, UserManager.instance.accountId)
        } else {
            // Only videoType 2 with a positive svId opens the short list; for example videoType 2
            // with svId 0, or a null videoType, goes to the player.
            if (vo.videoType?.toInt() != 2 || vo.svId <= 0) {
                EpisodeListCacheManager.cacheVideoInfo(vo.id, vo)
                Navigator.navigateWithParams("/video_/video/player", "tvId" to vo.id, "mediaSource" to vo.mediaSource, "jsVideoId" to vo.jsVideoId.toString(), "pgVideoPlayId" to vo.pgVideoPlayId.toString())
                analyticsService.logHomeVideoClickEvent(vo.id, vo.title, 4)
            } else {
                Navigator.navigateWithParams("/video_/video/short_list", "currentSvId" to vo.svId)
            }
        }
    }
}
