package com.obnotra.velrotor.home

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import backend.BackendServer
import com.drake.statelayout.Status
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.fragment.SearchFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.core.datamanger.sp.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import java.time.Duration

/**
 * Search (J12) against the backend stand-in: the route from home, the default page, keyword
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

        // An empty keyword is not searched.
        activity.submit("")
        assertEquals(View.GONE, activity.getBinding().llSearchResult.visibility)

        // A keyword gives the matching dramas and books.
        activity.submit("crown")
        assertEquals(View.VISIBLE, activity.getBinding().llSearchResult.visibility)
        waitFor("crown results", step) { runCatching { activity.tab(1).titles().isNotEmpty() && activity.tab(2).titles().isNotEmpty() }.getOrDefault(false) }
        assertEquals(listOf("Divorced, Then Crowned", "Crown of Thorns"), activity.tab(1).titles())
        assertEquals(listOf("Crown of Ashes"), activity.tab(2).titles())

        // A word that matches nothing shows the empty state.
        activity.submit("zzzz")
        waitFor("empty state", step) { activity.tab(1).binding!!.stateLayout.status == Status.EMPTY }

        // Paging: 21 dramas match, 20 a page; the next page adds the last one.
        activity.submit("revenge")
        waitFor("first page", step) { activity.tab(1).binding!!.stateLayout.status == Status.CONTENT && activity.tab(1).titles().size == 20 }
        val dramas = activity.tab(1)
        // The refresh layout's load-more listener (TaggedHandler's search kind) as a pull would call it.
        val layout = dramas.binding!!.refreshLayout
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
            .get(layout) as OnLoadMoreListener).onLoadMore(layout)
        waitFor("second page", step) { dramas.titles().size == 21 }
        assertEquals(2, dramas.page)
        assertEquals("Glass Slippers, Iron Will", dramas.titles().last())

        // History kept, newest first; clearing the input shows it on the default page.
        activity.getBinding().searchInput.setText("")
        waitFor("history shown", step) { default.keywordAdapter.items == listOf("revenge", "zzzz", "crown") }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_search_history)!!.visibility)

        // Clearing empties it, once confirmed.
        default.deleteHistoryView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.velrotor.kt.core.R.id.btnOk)!!.performClick()
        waitFor("history cleared", step) { default.keywordAdapter.items.isEmpty() }
        assertEquals("", SPUtils.getString("search_history_key"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_search_history)!!.visibility)
        home.finish()
    }
}
