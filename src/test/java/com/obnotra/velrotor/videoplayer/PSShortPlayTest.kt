/*
 * Opens drama 7 in VideoPlayerActivity with mediaSource 1005, which gives a
 * PSShortPlayListFragment as shortListFragment. Tests work through its overlayViews, indexed by
 * episode number. Like and favourite are checked in the overlay and by reading the backend's lists
 * over plain HTTP. After each test the database is emptied so rows written by one test do not
 * reach the next.
 */
package com.obnotra.velrotor.videoplayer

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/**
 * A drama of mediaSource 1005 plays in the short-play SDK's feed (on its stand-in) with the
 * app's overlay; its like and favourite reach the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PSShortPlayTest {

    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun clearDb() {
        // Run on an IO thread because Room refuses clearAllTables on the main thread.
        runBlocking(Dispatchers.IO) { appDb.clearAllTables() }
    }

    /** Each round of waiting moves the looper's clock on by 16 ms. */
    private val step = Duration.ofMillis(16)

    /**
     * Plain GET from the app's base URL that returns the body text; use closes the response, and
     * !! fails the test if there is no body.
     */
    private fun backend(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(MSNetworkApi.baseUrl + path).build()).execute().use { it.body!!.string() }

    /** Drama 7, a short-play (1005) drama, opened in the player at episode 1. */
    private fun openDrama7(): VideoPlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("tvId", 7).putExtra("mediaSource", 1005).putExtra("episodeNum", 1)
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun dramaOpensInTheShortPlayFeedAndLikeAndFavouriteReachTheBackend() {
        val activity = openDrama7()
        val feed = activity.shortListFragment as PSShortPlayListFragment

        // overlayViews is indexed by episode number, so entry 1 appears once episode 1 is shown.
        waitFor("episode 1 shown with the custom overlay", step) { feed.overlayViews[1] != null }
        val overlay = feed.overlayViews[1]
        assertEquals("The Silent Partner", overlay.binding.videoTvEpTitle.text.toString())
        assertEquals(View.VISIBLE, overlay.visibility)
        // Drama 7 has three episodes; the later out-of-range test relies on that.
        waitFor("episodes loaded", step) { feed.viewModel.mVideoList.value?.size == 3 }

        overlay.binding.rlLike.performClick()
        // Polls the backend's like list until drama 7 is in it, then checks the icon.
        waitFor("like stored by the backend", step) { backend("api/user/like_list?pageNum=1&pageSize=50").contains("\"id\":7") }
        assertTrue("the like shows", overlay.binding.ivLike.isSelected)

        overlay.binding.rlFavorite.performClick()
        waitFor("favourite stored by the backend", step) { backend("api/user/favorite_list?mediaType=1&pageNum=1&pageSize=50").contains("\"id\":7") }
        // The favourite icon is waited on as well, since its state may update only after the
        // answer.
        waitFor("the favourite shows", step) { overlay.binding.ivFavorite.isSelected }
    }

    @Test
    fun anEpisodeOutOfRangeShowsTheErrorViewAndRetryPlaysAgain() {
        val activity = openDrama7()
        val feed = activity.shortListFragment as PSShortPlayListFragment
        waitFor("feed shown", step) { feed.overlayViews[1] != null }

        // Episode 9 lies beyond drama 7's three episodes, so the feed shows its error view.
        feed.playEpisode(9)
        // The error view sits among the children of the second child of the short-play page's
        // root; single() fails if there is none or more than one.
        val error = (feed.shortPlayFragment!!.view as android.view.ViewGroup).let { page ->
            val controls = page.getChildAt(1) as android.view.ViewGroup
            (0 until controls.childCount).map { controls.getChildAt(it) }
                .filterIsInstance<com.obnotra.velrotor.videoplayer.widget.pangle.PSCustomErrorView>().single()
        }
        assertEquals(View.VISIBLE, error.visibility)
        // Set before retry, so the retry plays episode 2 and its overlay appears.
        feed.currentEpisode = 2
        error.binding.btnRetry.performClick()
        // Retry hides the error view at once, with no looper idle.
        assertEquals(View.GONE, error.visibility)
        assertTrue(feed.overlayViews[2] != null)
    }

    @Test
    fun anEpisodePickedOnTheDetailsPageMovesTheFeed() {
        val activity = openDrama7()
        val feed = activity.shortListFragment as PSShortPlayListFragment
        waitFor("feed shown", step) { feed.overlayViews[1] != null }

        val pager = activity.requireBinding().viewPager
        // Page 1 of the player's pager holds the details page with its episode row.
        pager.currentItem = 1
        val episodes = activity.videoDetailsFragment.binding!!.customEpisodeLayout
        // The row is laid out and bound: its second cell holds episode 2.
        fun row() = episodes.fragments.firstOrNull()?.binding?.recyclerView
        // Waits until all three cells exist and the second is bound to position 1, so the click
        // lands on episode 2.
        waitFor("details episodes laid out", step) { row()?.childCount == 3 && row()!!.getChildAdapterPosition(row()!!.getChildAt(1)) == 1 }
        row()!!.getChildAt(1).performClick()
        waitFor("episode 2 shown in the feed", step) { activity.episodeNum == 2 && feed.overlayViews[2] != null }
        // A pick on the details page also takes the pager back to the feed.
        assertEquals(0, pager.currentItem)
    }
}
