package com.obnotra.velrotor.read

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.activity.RankCategoryListActivity
import com.obnotra.velrotor.read.fragment.NovelHomeFragment
import com.obnotra.velrotor.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The novel home (hosted on its own: the home tab bar has no novel tab) and the rank list screen,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NovelTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    /** Each round of waiting moves the looper's clock on by 50 ms. */
    private val step = Duration.ofMillis(50)

    /** What a pull up at the list's end does (the layout has no footer view to pull). */
    private fun loadMore(layout: SmartRefreshLayout) {
        val field = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (field.get(layout) as OnLoadMoreListener).onLoadMore(layout)
    }

    private fun routeLogged(path: String) =
        ShadowLog.getLogsForTag("Navigator").any { it.msg == "no route for $path" }

    @Test
    fun novelHomeShowsRanksAndBooksAndATabSwitchesTheGrid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NovelHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val ranking = fragment.homeRankingLayout!!
        waitFor(step = step) { fragment.homeRecommendBookAdapter.itemCount > 0 && ranking.rankListAdapter!!.items.isNotEmpty() }

        assertEquals(listOf("Popular", "New", "Completed"), ranking.rankListAdapter!!.items.map { it.name })
        assertEquals("Married by Mistake", ranking.rankingChildDataAdapter!!.items.first().title)
        // Recommended books: the first page of ten of the fifteen books; load more adds the rest.
        assertEquals(10, fragment.homeRecommendBookAdapter.itemCount)
        loadMore(fragment.binding!!.refreshLayout)
        waitFor(step = step) { fragment.homeRecommendBookAdapter.itemCount == 15 }
        assertEquals(2, fragment.pageIndex)

        ranking.binding.rankingListView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Witch of the Salt Marsh", ranking.rankingChildDataAdapter!!.items.first().title)
        // A later ranking without that tab shows an empty grid.
        val ranks = ranking.rankListAdapter!!.items.toList()
        ranking.setData(ranks.take(1))
        assertEquals(0, ranking.rankingChildDataAdapter!!.itemCount)
        ranking.setData(ranks)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ranking.binding.rankingDataListView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(BookReadActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun rankListPagesThroughACategory() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NovelHomeFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.homeRankingLayout!!.binding.ivToFullList.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RankCategoryListActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(RankCategoryListActivity::class.java, intent).setup().get()
        waitFor(step = step) { activity.bookListAdapter.itemCount > 0 }
        assertEquals(listOf("Romance", "Fantasy"), activity.horAdapter.items.map { it.name })
        assertEquals(listOf("Popular", "New", "Completed"), activity.verAdapter.items.map { it.name })
        assertEquals(10, activity.bookListAdapter.itemCount)

        // Load more asks for page 2: the last two of the twelve romance books.
        loadMore(activity.binding().refreshLayout)
        waitFor(step = step) { activity.bookListAdapter.itemCount == 12 }
        // No more pages: load more is off.
        assertFalse(activity.binding().refreshLayout.autoLoadMore())

        // Another category starts again at page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.binding().rvCategoryList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor(step = step) { activity.bookListAdapter.itemCount == 3 }
        assertEquals("The Last Dragon Rider", activity.bookListAdapter.items.first().title)

        activity.binding().rvDataList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(BookReadActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
