package com.obnotra.velrotor.videoplayer

import android.os.Looper
import backend.BackendServer
import com.obnotra.velrotor.home.HomeMainActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.statelayout.Status
import com.obnotra.velrotor.videoplayer.dialog.CategoryBottomSheetDialog
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.obnotra.velrotor.waitFor
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.ReferrerInfo
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From the start, the drama tab shows the categories and dramas that the backend stand-in
 * serves: the first nine in the header grid, the rest below; load more pages to the end, refresh
 * ends whatever the answer, a category pick reloads the list, dramas played are left out.
 */
@RunWith(RobolectricTestRunner::class)
class DramaHomeTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    /** Each round of waiting moves the looper's clock on by 16 ms. */
    private val step = Duration.ofMillis(16)

    private fun ids(items: List<Any>) = items.map { (it as VoVideInfo).id }

    @Test
    fun dramaTabShowsCategoriesAndPagesThroughDramas() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()
        waitFor("categories shown", step) { home.tagAdapter.items.isNotEmpty() }
        assertEquals(listOf("Romance", "Revenge", "Fantasy"), home.tagAdapter.items.map { (it as VoSubCategory).name })

        // Page 1 of "guess you like" asks for 19 of the 26 dramas: nine fill the header grid, the
        // rest the list below it; the banner holds the hot ones.
        val header = home.homeHeaderView
        waitFor("first page shown", step) { home.bottomAdapter.items.size == 10 }
        assertEquals((1..9).toList(), ids(header.gridAdapter.items))
        assertEquals((10..19).toList(), ids(home.bottomAdapter.items))
        waitFor("header grid shows the dramas", step) { header.binding.rvVideoList.childCount == 9 }
        val banner = header.binding.bannerViewPager.bannerAdapter
        assertEquals(listOf(1, 2, 5), (0 until banner.realCount).map { banner.getData(it).id })
        // Page 1 is kept for the next start under the language's key.
        val cacheKey = "${LanguageManager.getInstance().getCurrentLanguage()}_local_data_key"
        waitFor("first page cached", step) { SPUtils.getString(cacheKey).contains("\"pageNum\":1") }

        // A refresh whose answer is the page shown still ends.
        val refresh = home.binding!!.refreshLayout
        val asked = BackendServer.hits("api/tv/guess_like_list")
        refresh.autoRefresh()
        waitFor("refresh answered and ended", step) { BackendServer.hits("api/tv/guess_like_list") > asked && refresh.state == RefreshState.None }

        // Load more from the layout asks for page 2 at 20 a page: dramas 21 to 26 follow (the first
        // page is one short of the later ones), and the layout stops at the last page.
        refresh.autoLoadMore()
        waitFor("second page appended", step) { home.bottomAdapter.items.size == 16 }
        assertEquals((21..26).toList(), ids(home.bottomAdapter.items).drop(10))
        waitFor("load more ended", step) { refresh.state == RefreshState.None }
        assertFalse(refresh.autoLoadMore())

        // Picking "Romance" in the category sheet reloads the list with that category's dramas.
        home.binding!!.ivShowBottomCategory.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("video_category") as CategoryBottomSheetDialog
        waitFor("sheet lists the groups", step) { sheet.binding.recyclerView.childCount == 2 }
        val popularTags = sheet.binding.recyclerView.getChildAt(0).findViewById<RecyclerView>(R.id.subCategory)!!
        waitFor("popular tags laid out", step) { popularTags.childCount == 2 }
        popularTags.getChildAt(0).performClick()
        waitFor("category list shown", step) { ids(header.gridAdapter.items) == listOf(1, 3, 4) }
        assertEquals(0, home.bottomAdapter.items.size)

        // A drama played since is left out of the next refresh, which shows the new page and ends.
        runBlocking(Dispatchers.IO) {
            appDb.playEpisodeHistoryDao.insertPlayHistory(VoPlayEpisodeHistory(episodeId = 31, title = "Moonlit Wolf King", videoId = 3, episodeNum = 1))
        }
        waitFor("history read", step) { home.historyList.any { it.videoId == 3 } }
        refresh.autoRefresh()
        waitFor("new page shown", step) { ids(header.gridAdapter.items) == listOf(1, 4) }
        waitFor("refresh ended", step) { refresh.state == RefreshState.None }
    }

    @Test
    fun referrerCoverFadesOutWhenClosed() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        val cover = activity.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()
            .binding!!.notificationVideoCoverLayout
        LiveEventBus.get<ReferrerInfo>("notify_video_id").post(ReferrerInfo(tvId = "2", mediaSource = "1001", episodeNum = 3))
        waitFor("cover shown", step) { cover.isShown }
        cover.binding.ivClose.performClick()
        // Still shown while it fades out; hidden, with its layout, once the animation ends.
        assertTrue(cover.isShown)
        waitFor("cover hidden", step) { cover.visibility == View.GONE }
        assertEquals(View.GONE, cover.binding.rlCoverLayout.visibility)
    }

    @Test
    fun failedFirstPageShowsTheEmptyState() {
        // No backend: the categories and the first page fail.
        BackendServer.stop()
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()
        waitFor("empty state", step) { home.binding!!.stateLayout.status == Status.EMPTY }
        assertEquals(0, home.homeHeaderView.gridAdapter.items.size)
        // Nothing is shown, so nothing more is asked for.
        assertFalse(home.binding!!.refreshLayout.autoLoadMore())
    }
}
