package com.obnotra.velrotor.home

import backend.BackendServer
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.VipFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.utils.ext.ActionState
import com.drake.statelayout.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The VIP tab: the VIP dramas (sub category 101) of the backend stand-in, 21 a page; load more
 * brings the rest, a tap opens the player, and page 1 is kept for the next start.
 */
@RunWith(RobolectricTestRunner::class)
class VipTabTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    /** Each round of waiting moves the looper's clock on by 16 ms. */
    private val step = Duration.ofMillis(16)

    private val cacheKey get() = LanguageManager.getInstance().getCurrentLanguage() + "_vip_local_data_key"

    @Test
    fun vipTabPagesThroughVipDramasAndOpensThePlayer() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        activity.getBinding().tabBar.tabHomeVip.performClick()
        assertEquals(1, activity.getBinding().viewPager.currentItem)
        val vip = activity.supportFragmentManager.fragments.filterIsInstance<VipFragment>().single()

        // Dramas 4 to 26 are the stand-in's VIP dramas; page 1 holds the first 21.
        waitFor("first page shown", step) { vip.mAapter.items.size == 21 }
        assertEquals((4..24).toList(), vip.mAapter.items.map { (it as VoVideInfo).id })
        waitFor("first page cached", step) { SPUtils.getString(cacheKey).contains("\"id\":24") }

        // Load more from the layout asks for page 2 without page 1's dramas: the last two follow,
        // and the layout stops at the last page.
        val refresh = vip.binding!!.refreshLayout
        refresh.autoLoadMore()
        waitFor("second page appended", step) { vip.mAapter.items.size == 23 }
        assertEquals(listOf(25, 26), vip.mAapter.items.drop(21).map { (it as VoVideInfo).id })
        assertEquals(2, vip.page)
        waitFor("load more ended", step) { refresh.state == RefreshState.None }
        // No more data: the layout asks for no third page.
        assertFalse(refresh.autoLoadMore())

        // A tap on a drama opens the player on it.
        val grid = vip.binding!!.recyclerView
        waitFor("grid shows the dramas", step) { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        val routed = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, routed.component!!.className)
        assertEquals(4, routed.getIntExtra("tvId", 0))
        assertEquals(1001, routed.getIntExtra("mediaSource", 0))
    }

    @Test
    fun cachedFirstPageStaysWhenTheNetworkFails() {
        SPUtils.putString(cacheKey, """{"pageNum":1,"hasMore":false,"data":[{"id":99,"svId":99,"title":"Cached drama","mediaSource":1001}]}""")
        // No backend: the request for page 1 fails.
        BackendServer.stop()

        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        val vip = activity.supportFragmentManager.fragments.filterIsInstance<VipFragment>().single()
        waitFor("request failed", step) { vip.getViewModel().pagingSource.value is ActionState.Error }
        // The cached page 1 shows, and the failure leaves it in place on page 1.
        assertEquals(listOf(99), vip.items.map { it.id })
        assertEquals(listOf(99), vip.mAapter.items.map { (it as VoVideInfo).id })
        assertEquals(1, vip.page)
        assertEquals(Status.CONTENT, vip.binding!!.stateLayout.status)
    }
}
