package com.obnotra.velrotor.home

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import backend.BackendServer
import com.drake.statelayout.Status
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.home.fragment.SearchFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.core.datamanger.sp.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.firebase.analytics.FirebaseAnalytics
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import java.time.Duration

/**
 * Search against the backend stand-in: the route from home, the default page, keyword
 * results for dramas and books, paging, history kept and cleared, and no search for an empty
 * keyword.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun startBackend() {
        BackendServer.start()
        SPUtils.putString("search_history_key", "")
    }

    /** Each round of waiting moves the looper's clock on by 100 ms. */
    private val step = Duration.ofMillis(100)

    /** Types the keyword and presses search, past the 300 ms in which a new search is dropped. */
    private fun NewSearchActivity.submit(keyword: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        getBinding().searchInput.setText(keyword)
        getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun NewSearchActivity.tab(searchType: Int): SearchFragment =
        supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first { it.filter == searchType }

    private fun SearchFragment.titles() = searchResultAdapter.items.map { it.title }

    @Test
    fun searchFromHome() {
        // A tap on the drama home's search bar opens the route.
        val home = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        home.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single().binding!!.llTopSearchLayout.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewSearchActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(NewSearchActivity::class.java, intent).setup().visible().get()
        val default = activity.getBinding().searchDefaultLayout

        // Default page: hot list and popular tags from the stand-in, no history yet.
        waitFor("hot list and tags", step) { default.trackedVideoAdapter.items.isNotEmpty() && default.categoryAdapter.items.isNotEmpty() }
        assertEquals(listOf("The Billionaire's Secret Bride", "Return of the Heiress", "The Dragon Heir Returns"), default.trackedVideoAdapter.items.map { it.title })
        assertEquals(listOf("Romance", "Revenge", "Fantasy"), default.categoryAdapter.items.map { it.name })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_search_history)!!.visibility)

        // An empty keyword is not searched: nothing is sent.
        val searches = BackendServer.hits("api/main/search")
        activity.submit("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, activity.getBinding().llSearchResult.visibility)
        assertEquals(searches, BackendServer.hits("api/main/search"))

        // A keyword that matches one drama shows it.
        activity.submit("wolf")
        assertEquals(View.VISIBLE, activity.getBinding().llSearchResult.visibility)
        // Both tabs' answers come first: a late answer to an older keyword would still be shown.
        waitFor("wolf results", step) {
            runCatching { activity.tab(1).titles() == listOf("Moonlit Wolf King") && activity.tab(2).binding!!.stateLayout.status == Status.EMPTY }.getOrDefault(false)
        }

        // A keyword gives the matching dramas and books.
        activity.submit("crown")
        assertEquals(View.VISIBLE, activity.getBinding().llSearchResult.visibility)
        // Each tab shows loading until its own answer came; till then the dramas tab still holds
        // the last keyword's rows.
        waitFor("crown results", step) { runCatching { listOf(1, 2).all { activity.tab(it).binding!!.stateLayout.status == Status.CONTENT } }.getOrDefault(false) }
        assertEquals(listOf("Divorced, Then Crowned", "Crown of Thorns"), activity.tab(1).titles())
        assertEquals(listOf("Crown of Ashes"), activity.tab(2).titles())

        // A failed search ends its loading: the error state, without the last keyword's rows.
        BackendServer.stop()
        activity.submit("heir")
        waitFor("error state", step) { activity.tab(1).binding!!.stateLayout.status == Status.ERROR }
        assertEquals(emptyList<String>(), activity.tab(1).titles())
        BackendServer.start()

        // A word that matches nothing shows the empty state.
        activity.submit("zzzz")
        waitFor("empty state", step) { activity.tab(1).binding!!.stateLayout.status == Status.EMPTY }

        // Paging from the layout: 21 dramas match, 20 a page; the next page adds the last one, and
        // the layout stops there.
        activity.submit("revenge")
        waitFor("first page", step) { activity.tab(1).binding!!.stateLayout.status == Status.CONTENT && activity.tab(1).titles().size == 20 }
        val dramas = activity.tab(1)
        val refresh = dramas.binding!!.refreshLayout
        refresh.autoLoadMore()
        waitFor("second page", step) { dramas.titles().size == 21 }
        assertEquals(2, dramas.page)
        assertEquals("Glass Slippers, Iron Will", dramas.titles().last())
        waitFor("load more ended", step) { refresh.state == RefreshState.None }
        assertFalse(refresh.autoLoadMore())

        // History kept, newest first; clearing the input shows it on the default page.
        activity.getBinding().searchInput.setText("")
        waitFor("history shown", step) { default.keywordAdapter.items == listOf("revenge", "zzzz", "heir", "crown", "wolf") }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_search_history)!!.visibility)

        // A history keyword fills the input and searches again.
        waitFor("history laid out", step) { default.binding.rvSearchHistory.childCount == 5 }
        default.binding.rvSearchHistory.getChildAt(4).performClick()
        assertEquals("wolf", activity.getBinding().searchInput.text.toString())
        assertEquals(View.VISIBLE, activity.getBinding().llSearchResult.visibility)
        waitFor("wolf results again", step) { dramas.titles() == listOf("Moonlit Wolf King") }
        activity.getBinding().searchInput.setText("")

        // Clearing empties it, once confirmed.
        default.deleteHistoryView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.velrotor.kt.core.R.id.btnOk)!!.performClick()
        waitFor("history cleared", step) { default.keywordAdapter.items.isEmpty() }
        assertEquals("", SPUtils.getString("search_history_key"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_search_history)!!.visibility)
        home.finish()
    }

    @Test
    fun aKeywordWithACommaIsKeptAsOneHistoryEntry() {
        val activity = Robolectric.buildActivity(NewSearchActivity::class.java).setup().visible().get()
        activity.submit("wolf,king")
        waitFor("first keyword saved", step) { SPUtils.getString("search_history_key").isNotEmpty() }
        activity.submit("wolf,king")
        activity.getBinding().searchInput.setText("")
        waitFor("history shown", step) { activity.getBinding().searchDefaultLayout.keywordAdapter.items.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("wolf king"), activity.getBinding().searchDefaultLayout.keywordAdapter.items)
    }

    @Test
    fun hotDramaOpensThePlayerAndPopularTagReloadsTheHome() {
        val home = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        val drama = home.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()
        drama.binding!!.llTopSearchLayout.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(NewSearchActivity::class.java, app.nextStartedActivity).setup().visible().get()
        val default = activity.getBinding().searchDefaultLayout
        val hot = default.binding.rvSearchRecommendation
        val tags = default.binding.rvSearchPopularTags
        waitFor("hot list and tags laid out", step) { hot.childCount == 3 && tags.childCount == 3 }

        // The VIP banner opens the subscription screen.
        default.binding.rlVipLayout.performClick()
        assertEquals(OrdinarySubscriptionActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // A hot drama opens the player and is reported as searched, by its id.
        hot.getChildAt(0).performClick()
        val player = app.nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(1, player.getIntExtra("tvId", 0))
        val event = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.last()
        assertEquals("search_event", event.name)
        assertEquals("1", event.params.getString("searchKeyword"))

        // A popular tag closes search and reloads the drama home in that category.
        waitFor("home shows its first page", step) { drama.homeHeaderView.gridAdapter.items.size == 9 }
        tags.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
        waitFor("Romance shown", step) { drama.homeHeaderView.gridAdapter.items.map { (it as VoVideInfo).id } == listOf(1, 3, 4) }
        assertEquals(1, drama.selectedCategoryId)
    }
}
