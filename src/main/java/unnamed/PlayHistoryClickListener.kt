package unnamed

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.obnotra.velrotor.home.fragment.PlayHistoryFragment

/**
 * type 0 handles play-history items; any other value handles books.
 */
class PlayHistoryClickListener(private val fragment: PlayHistoryFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: RecyclerAdapter2, view: View, i: Int) {
        when (type) {
            0 -> {
                val history = adapter.items.getOrNull(i) as VoPlayEpisodeHistory
                val adapter = fragment.historyAdapter
                if (adapter != null && adapter.checkboxVisible) {
                    // Matches on videoId or keyInt2, skipping zeros so two unset ids never count
                    // as the same item.
                    val b = adapter.selectedItems.any { selectedItem ->
                        val item = selectedItem as VoPlayEpisodeHistory
                        (item.videoId != 0L && history.videoId != 0L && item.videoId == history.videoId) ||
                                (item.keyInt2 != 0 && history.keyInt2 != 0 && item.keyInt2 == history.keyInt2)
                    }
                    // In selection mode a second tap on a selected item deselects it.
                    if (b) {
                        fragment.historyAdapter!!.selectedItems.remove(history)
                    } else {
                        fragment.historyAdapter!!.selectedItems.add(history)
                    }
                    // Redraws only this row so its checkbox shows the toggled state.
                    fragment.historyAdapter?.notifyItemChanged(i)
                } else {
                    // Items from source 1005 cannot be played; show a tip and stop.
                    if (history.mediaSource == 1005) {
                        DensityUtils.showToast(fragment.getString(StringResourceIds.core_not_support_tips))
                        return
                    }
                    // keyInt3 of 2 with a positive keyInt2 opens the short list at that id instead
                    // of the player.
                    if (history.keyInt3 == 2 && history.keyInt2 > 0) {
                        val currentSvId = history.keyInt2
                        AppRouter.instance.navigate(
                            "/video_/video/short_list",
                            "currentSvId" to currentSvId
                        )
                    } else {
                        val tvId = history.videoId
                        val episodeNum = history.episodeNum
                        val mediaSource = history.mediaSource
                        val keyStr1 = history.keyStr1
                        val keyStr2 = history.keyStr2
                        AppRouter.instance.navigate(
                            "/video_/video/player",
                            "tvId" to tvId,
                            "episodeNum" to episodeNum,
                            "mediaSource" to mediaSource,
                            "jsVideoId" to keyStr1,
                            "pgVideoPlayId" to keyStr2
                        )
                        // Logged only on the player route, not the short list.
                        Analytics.get().logMainCardClick(history.videoId, 2, history.title)
                    }
                }
            }
            else -> {
                val book = adapter.items.getOrNull(i) as Book
                val adapter = fragment.bookAdapter
                if (adapter != null && adapter.checkboxVisible) {
                    // Books match by id alone.
                    val b = adapter.selectedItems.any { selectedItem -> (selectedItem as Book).getId() == book.getId() }
                    if (b) {
                        fragment.bookAdapter!!.selectedItems.remove(book)
                    } else {
                        fragment.bookAdapter!!.selectedItems.add(book)
                    }
                    fragment.bookAdapter?.notifyItemChanged(i)
                } else {
                    // The bookId extra is passed as a string.
                    ARouter.getInstance()
                        .build("/read/book_detail")
                        .withString("bookId", book.getId().toString())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(fragment.context)
                    Analytics.get().logNovelItemClick(2, book.getId().toString(), UserSessionManager.get().getAccountId())
                }
            }
        }
    }
}
