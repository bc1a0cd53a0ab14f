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
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.db.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J13, J14 and J15 from the start: history saved in the DB shows on the launcher's history tab with its
 * progress; select all and the confirmed delete remove the rows from the DB.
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
    fun favouritesListAndRemoveAtTheBackendLikesListed() {
        BackendServer.start()
        // What the player sends when a drama is favourited and an episode liked.
        await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).updateFavorite(json("""{"mediaInfos":[{"mediaId":3}],"isFavorite":1}""")))
        await(MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).updateLike(json("""{"tvId":1,"episodeNum":1,"isLike":1}""")))
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        activity.selectTab(HomeMainActivity.TAB_HISTORY)
        val history = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().first()

        // Favourites: the drama shows; edit, select all, delete: gone at the backend too.
        tap(history.tabLayout.getTabAt(1)!!.view)
        assertEquals(1, history.viewPager.currentItem)
        val favorites = waitFor { history.favoriteFragment!!.takeIf { f -> f.adapter.items.any { it.id == 3 } } }
        deleteAllChosen(activity, history.btnEdit)
        waitFor { favorites.adapter.items.takeIf { it.isEmpty() } }
        val left = await(MSNetworkApi.INSTANCE.getApi(UserApis::class.java).favoriteList(mapOf("mediaType" to "1"))).first
        assertTrue(left!!.dataResult.data.isEmpty())

        // Likes: the liked drama is listed.
        tap(history.tabLayout.getTabAt(2)!!.view)
        assertEquals(2, history.viewPager.currentItem)
        waitFor { history.likeFragment!!.adapter.items.firstOrNull { it.id == 1 } }
    }

    private fun json(s: String) = s.toRequestBody("application/json".toMediaTypeOrNull())

    /** Edit, select all on the home edit bar, delete, and confirm with the dialog's "OK": each tapped where it is drawn. */
    private fun deleteAllChosen(activity: HomeMainActivity, btnEdit: View) {
        tap(btnEdit)
        val editBar = activity.getBinding().editBar
        assertEquals(View.VISIBLE, editBar.root.visibility)
        idle()
        tap(editBar.tvSelectAll)
        tap(editBar.llDelete)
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
