/*
 * Runs the VIP promotion page through one purchase flow in a Robolectric activity. It waits for
 * the page to list its products. It then taps the first row's continue button with no payment
 * arranged, and checks the failure toast and that the user is still not VIP. Next it marks the
 * next purchase paid on BackendServer and taps the second row. Order matters: the paid mark is
 * placed before the second click, so only that purchase succeeds.
 */
package com.obnotra.velrotor.videoplayer

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * On the VIP promotion page (the discover feed's overlay) against the backend and billing
 * stand-ins: it lists the store's products; an unpaid purchase shows the failure, a test-paid one
 * makes the user VIP and closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class VipPromotionTest {

    private fun clickContinue(page: VipPromotionPageView, row: Int) {
        // Measuring and laying out the list at a fixed 1080x1920 makes it bind its rows. Without
        // this, findViewHolderForAdapterPosition finds no holder for the row and the !! throws.
        val list = page.listController.getChildAt(0) as RecyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(com.obnotra.velrotor.profile.R.id.btn_continue)!!.performClick()
    }

    @Test
    fun promotionPageListsProductsAndBuys() {
        BackendServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = VipPromotionPageView(activity)
        activity.setContentView(page)
        waitFor("products listed") { page.hasPromotions }
        assertEquals(listOf("vip_month", "vip_year"), page.listController.skuAdapter.items.map { it.productId })

        clickContinue(page, 0)
        waitFor("failure shown") { ShadowToast.getTextOfLatestToast() == "Subscription failed" }
        assertFalse(UserManager.instance.isVip())

        BackendServer.markPaid(BillingClient.payNextPurchase())
        clickContinue(page, 1)
        waitFor("VIP on") { UserManager.instance.isVip() && page.visibility == View.GONE }
        assertEquals(2, UserManager.instance.userInfo!!.vipInfo!!.subscriptionStatus)
    }
}
