package com.obnotra.velrotor.home.fragment

import android.os.Looper
import backend.BackendServer
import com.obnotra.velrotor.await
import com.obnotra.velrotor.tap
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import android.view.View
import android.widget.TextView
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.home.R
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.db.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * From the start: history saved in the DB shows on the launcher's history tab with its
 * progress; select all and the confirmed delete remove the rows from the DB. Favourites page, switch
 * to the novels, and delete the chosen rows at the backend; likes are listed.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @Test
    fun watchAndReadHistoryShowProgressAndDeleteChosenRows() {
        runBlocking(Dispatchers.IO) {
            appDb.playEpisodeHistoryDao.insertPlayHistory(
                VoPlayEpisodeHistory(episodeId = 11, title = "Drama A", videoId = 7, episodeNum = 3, totalEpisode = 10)
            )
            appDb.bookDao.insert(Book(id = "b1", title = "Book B", durChapterIndex = 3, chapterCount = 12))
        }
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        activity.selectTab(HomeMainActivity.TAB_HISTORY)
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<PlayHistoryFragment>().firstOrNull() }
        val binding = page.binding!!

        // Watch history: 3 of 10 episodes.
        assertEquals("30% Watched", waitFor { rowText(binding.rvHistory) })
        deleteAllChosen(activity, binding.btnEdit)
        waitFor { runBlocking(Dispatchers.IO) { appDb.playEpisodeHistoryDao.getAll().first() }.takeIf { it.isEmpty() } }
        waitFor { activity.getBinding().editBar.root.takeIf { it.visibility == View.GONE } }

        // Read history (its tab tapped where it is drawn): chapter index 3 of 12.
        tap(binding.btnTabNovel)
        assertEquals(View.VISIBLE, binding.rvBookHistory.visibility)
        assertEquals("25% Read", waitFor { rowText(binding.rvBookHistory) })
        deleteAllChosen(activity, binding.btnEdit)
        waitFor { runBlocking(Dispatchers.IO) { appDb.bookHistoryDao.getAll().first() }.takeIf { it.isEmpty() } }

        // Back to watch history by its tab.
        tap(binding.btnTabDrama)
        assertEquals(View.VISIBLE, binding.rvHistory.visibility)
        assertEquals(View.GONE, binding.rvBookHistory.visibility)
    }

    @Test
    fun favouritesPageSwitchToNovelsSelectDeleteLikesListed() {
        BackendServer.start()
        // What the player sends when every drama is favourited and an episode liked, and the
        // reader when a book is.
        val dramas = (1..26).joinToString(",") { """{"mediaId":$it}""" }
        await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).updateFavorite(json("""{"mediaInfos":[$dramas],"isFavorite":1}""")))
        await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).updateFavorite(json("""{"mediaInfos":[{"mediaId":1,"mediaType":1003}],"isFavorite":1}""")))
        await(MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).updateLike(json("""{"tvId":1,"episodeNum":1,"isLike":1}""")))
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        activity.selectTab(HomeMainActivity.TAB_HISTORY)
        val history = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().first()

        // Favourites come 20 a page; loading more adds the last 6.
        tap(history.tabLayout.getTabAt(1)!!.view)
        assertEquals(1, history.viewPager.currentItem)
        val favorites = waitFor { history.favoriteFragment!!.takeIf { f -> f.adapter.items.size == 20 } }
        val layout = favorites.binding.refreshLayout
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
            .get(layout) as OnLoadMoreListener).onLoadMore(layout)
        waitFor { favorites.adapter.items.takeIf { it.size == 26 } }

        // Edit mode: delete with nothing chosen only warns; a tapped row is chosen and deleted.
        history.btnEdit.performClick()
        idle()
        assertTrue(favorites.adapter.checkboxVisible)
        // The pages hold still and the header hides while editing.
        assertFalse(history.viewPager.isUserInputEnabled)
        assertEquals(View.INVISIBLE, history.binding!!.headerLayout.visibility)
        confirmDelete(activity)
        assertEquals("please choose data", ShadowToast.getTextOfLatestToast())
        val first = favorites.adapter.items[0].id
        favorites.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(first), favorites.adapter.selectedItems.map { it.id })
        confirmDelete(activity)
        waitFor { favorites.adapter.items.takeIf { it.size == 25 && it.none { vo -> vo.id == first } } }
        assertTrue(!favorites.isEditMode)
        assertEquals(View.VISIBLE, history.binding!!.headerLayout.visibility)
        assertEquals(25, favoriteIds("1").size)

        // The novel tab lists the favourite book, which opens in the reader.
        favorites.binding.btnTabNovel.performClick()
        waitFor { favorites.adapter.items.takeIf { it.map { vo -> vo.id } == listOf(1) } }
        favorites.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val reader = shadowOf(activity.application).nextStartedActivity
        assertEquals(BookReadActivity::class.java.name, reader.component!!.className)
        assertEquals("1", reader.getStringExtra("bookId"))

        // Select all and delete: no novels left, the page shows its empty state.
        deleteAllChosen(activity, history.btnEdit)
        waitFor { favorites.binding.stateLayout.takeIf { it.status == Status.EMPTY } }
        assertTrue(favorites.adapter.items.isEmpty() && favorites.binding.stateLayout.findViewById<View>(com.velrotor.kt.core.R.id.tv_empty_text)!!.isShown)
        assertTrue(favoriteIds("2").isEmpty())

        // Likes: the liked drama is listed.
        tap(history.tabLayout.getTabAt(2)!!.view)
        assertEquals(2, history.viewPager.currentItem)
        waitFor { history.likeFragment!!.adapter.items.firstOrNull { it.id == 1 } }
    }

    private fun favoriteIds(mediaType: String) =
        await(MSNetworkApi.INSTANCE.getApi(UserApis::class.java).favoriteList(mapOf("mediaType" to mediaType, "pageSize" to "50"))).first!!
            .dataResult.data.map { it.id }

    private fun json(s: String) = s.toRequestBody("application/json".toMediaTypeOrNull())

    /** Edit, select all on the home edit bar, delete, and confirm with the dialog's "OK". */
    private fun deleteAllChosen(activity: HomeMainActivity, btnEdit: View) {
        tap(btnEdit)
        val editBar = activity.getBinding().editBar
        assertEquals(View.VISIBLE, editBar.root.visibility)
        tap(editBar.tvSelectAll)
        confirmDelete(activity)
    }

    /** Delete on the home edit bar, confirmed with the dialog's "OK": each tapped where it is drawn. */
    private fun confirmDelete(activity: HomeMainActivity) {
        tap(activity.getBinding().editBar.llDelete)
        val dialog = ShadowDialog.getLatestDialog()
        val ok = dialog.findViewById<TextView>(com.velrotor.kt.core.R.id.btnCancel)!!
        assertEquals("OK", ok.text.toString())
        tap(ok)
        assertTrue(!dialog.isShowing)
    }

    private fun rowText(list: androidx.recyclerview.widget.RecyclerView): String? =
        list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvCurrentPos)?.text?.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> waitFor(value: () -> T?): T {
        repeat(250) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("condition not reached")
        throw AssertionError()
    }
}
