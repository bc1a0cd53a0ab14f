/*
 * Handles clicks on the play-history screen, for video history when type is 0 and for books for
 * any other type. When the fragment's adapter is in choose mode, a click toggles the item in that
 * adapter's chooseList and redraws the row. Otherwise the click opens the item as a short-video
 * list, the player or a book detail page. The clicked item is read from the adapter that was
 * clicked. The selection state lives on the fragment's historyAdapter or bookAdapter.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.chad.library.adapter4.BaseQuickAdapter
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.obnotra.velrotor.home.fragment.PlayHistoryFragment
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager

class PlayHistoryClickListener(private val fragment: PlayHistoryFragment, private val type: Int) : BaseQuickAdapter.OnItemClickListener<Any> {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, i: Int) {
        when (type) {
            0 -> {
                val history = adapter.items.getOrNull(i) as VoPlayEpisodeHistory
                val adapter = fragment.historyAdapter
                if (adapter != null && adapter.isShowChooseView()) {
                    // Items match by videoId or by keyInt2, and each only when both sides are
                    // nonzero, so two items whose videoId is 0 never match on that id.
                    val b = adapter.chooseList.any { selectedItem ->
                        val item = selectedItem as VoPlayEpisodeHistory
                        (item.videoId != 0 && history.videoId != 0 && item.videoId == history.videoId) ||
                                (item.keyInt2 != 0 && history.keyInt2 != 0 && item.keyInt2 == history.keyInt2)
                    }
                    // A click on an item that is already selected deselects it, and a click on any
                    // other item adds it.
                    if (b) {
                        fragment.historyAdapter!!.chooseList.remove(history)
                    } else {
                        fragment.historyAdapter!!.chooseList.add(history)
                    }
                    fragment.historyAdapter?.notifyItemChanged(i)
                } else {
                    // Items with this mediaSource show a not-supported toast and open nothing.
                    if (history.mediaSource == 1005) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(StringResourceIds.core_not_support_tips), Toast.LENGTH_SHORT).show()
                        return
                    }
                    // When keyInt3 is 2 and keyInt2 is positive, the short-video list opens at
                    // that id; every other item goes to the full player.
                    if (history.keyInt3 == 2 && history.keyInt2 > 0) {
                        val currentSvId = history.keyInt2
                        Navigator.navigateWithParams(
                            "/video_/video/short_list",
                            "currentSvId" to currentSvId
                        )
                    } else {
                        val tvId = history.videoId
                        val episodeNum = history.episodeNum
                        val mediaSource = history.mediaSource
                        val keyStr1 = history.keyStr1
                        val keyStr2 = history.keyStr2
                        Navigator.navigateWithParams(
                            "/video_/video/player",
                            "tvId" to tvId,
                            "episodeNum" to episodeNum,
                            "mediaSource" to mediaSource,
                            "jsVideoId" to keyStr1,
                            "pgVideoPlayId" to keyStr2
                        )
                        // Only the player route logs a click event here, and the short-video route
                        // logs none.
                        AnalyticsManager.getInstance().logHomeVideoClickEvent(history.videoId, history.title, 2)
                    }
                }
            }
            else -> {
                val book = adapter.items.getOrNull(i) as Book
                val adapter = fragment.bookAdapter
                if (adapter != null && adapter.isShowChooseView()) {
                    val b = adapter.chooseList.any { selectedItem -> (selectedItem as Book).id == book.id }
                    if (b) {
                        fragment.bookAdapter!!.chooseList.remove(book)
                    } else {
                        fragment.bookAdapter!!.chooseList.add(book)
                    }
                    fragment.bookAdapter?.notifyItemChanged(i)
                } else {
                    // The book id is passed as a string, and the same string goes into the click
                    // event together with the account id.
                    Navigator.navigateWithParams("/read/book_detail", "bookId" to book.id.toString())
                    AnalyticsManager.getInstance().logNovelItemClickEvent(book.id.toString(), 2, UserManager.getInstance().accountId)
                }
            }
        }
    }
}
