package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.home.fragment.FavoriteFragment

/**
 * Handles load-more and item clicks for the favorites list.
 */
class FavoriteFragmentListener(val fragment: FavoriteFragment) : ro3, hy {
    /**
     * Requests the page after the fragment's current one.
     */
    override fun c(it: ki4) {
        fragment.viewModel.loadPage(fragment.page + 1)
    }

    override fun g(adapter: RecyclerAdapter2, view: View, position: Int) {
        val vo = adapter.items.getOrNull(position) as VoVideInfo
        // In selection mode a click toggles the item's selection instead of opening it; items
        // count as equal when both svId and id match.
        if (fragment.adapter.checkboxVisible) {
            if(fragment.adapter.selectedItems.isEmpty()){
                fragment.adapter.selectedItems.add(vo)
                fragment.adapter.notifyDataSetChanged()
                return
            }
            val info = fragment.adapter.selectedItems.firstOrNull{ it.svId == vo.svId && it.id == vo.id }
            if(info != null){
                fragment.adapter.selectedItems.remove(vo)
            }else{
                fragment.adapter.selectedItems.add(vo)
            }
            fragment.adapter.notifyDataSetChanged()
            return
        }
        val logger = fragment.page
        val analyticsService = Analytics.Companion
        // A nonzero page opens the item as a book instead of a video.
        if (logger != 0) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            ARouter.getInstance().build("/read/book_detail").withString("bookId", vo.id.toString()).withString("book", JsonHelper2.toJson(vo)).addFlags(268435456).navigation(fragment.context)
            analyticsService.getLoggerInstance().logNovelItemClick(4, vo.id.toString(), UserSessionManager.Companion.logout().accountIdOrEmpty())
        } else {
            // Only videoType 2 with a positive svId opens the short list; every other item goes to
            // the player.
            if (vo.videoType?.toInt() != 2 || vo.svId <= 0) {
                VideoInfoCache.cacheVideoInfo(vo.id, vo)
                CommonUtils.getRouter().navigateWithParams("/video_/video/player", "tvId" to vo.id, "mediaSource" to vo.mediaSource, "jsVideoId" to vo.jsVideoId.toString(), "pgVideoPlayId" to vo.pgVideoPlayId.toString())
                analyticsService.getLoggerInstance().logMainCardClick(vo.id, 4, vo.title)
            } else {
                CommonUtils.getRouter().navigateWithParams("/video_/video/short_list", "currentSvId" to vo.svId)
            }
        }
    }
}
