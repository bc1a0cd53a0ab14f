package com.obnotra.velrotor.profile

import android.content.Intent
import androidx.credentials.CredentialManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.profile.activity.DiscountSubscriptionActivity
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.network.mscommon.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J21/J23 from the start's profile tab against the backend and the billing and sign-in
 * stand-ins: the subscription screen lists the products, a purchase ends unpaid, a test-made paid
 * purchase turns VIP on through the backend, and a test's account signs in and out.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private fun clickContinue(screen: OrdinarySubscriptionActivity, row: Int) {
        val list = screen.viewBinding.subscribeLayout.getChildAt(0) as RecyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
    }

    @Test
    fun subscribeAndSignIn() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(
            HomeMainActivity::class.java,
            Intent(app, HomeMainActivity::class.java).putExtra("target_page", "checkIn_me")
        ).setup().get()
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val b = profile.mDataBind!!
        waitFor("user loaded") { b.tvAccountId.text.toString() == "ID:10001" }

        // The subscription button opens the screen, which lists the store's products.
        b.btnSubStatus.performClick()
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(OrdinarySubscriptionActivity::class.java.name, routed.component!!.className)
        val screen = Robolectric.buildActivity(OrdinarySubscriptionActivity::class.java, routed).setup().get()
        val adapter = screen.viewBinding.subscribeLayout.skuAdapter
        waitFor("products listed") { adapter.items.size == 2 }
        assertEquals(listOf("vip_month", "vip_year"), adapter.items.map { it.productId })
        assertEquals("$4.99", adapter.items[0].formattedPrice)

        // The store answers unpaid: the screen says so and VIP stays off.
        clickContinue(screen, 0)
        waitFor("failure shown") { ShadowToast.getTextOfLatestToast() == "Subscription failed" }
        assertFalse(UserManager.instance.isVip())

        // A paid purchase (made by this test) is verified at the backend, which turns VIP on.
        BackendServer.markPaid(BillingClient.payNextPurchase())
        clickContinue(screen, 1)
        waitFor("VIP on") { UserManager.instance.isVip() && screen.isFinishing }
        assertEquals(2, UserManager.instance.userInfo!!.vipInfo!!.subscriptionStatus)

        // The discount screen offers its month and year products.
        val discount = Robolectric.buildActivity(DiscountSubscriptionActivity::class.java).setup().get()
        waitFor("discount products") { discount.secondSku != null }
        assertEquals("$49.99", discount.requireBinding().tvYearPrice.text.toString())

        // Sign-in with no account is cancelled; nothing is kept.
        assertFalse(UserManager.instance.isLogin())
        b.btnSignIn.performClick()
        waitFor("sign-in failed") { ShadowToast.getTextOfLatestToast() == app.getString(com.velrotor.kt.core.R.string.core_login_faile) }
        assertFalse(UserManager.instance.isLogin())
        assertEquals("", TokenManager.getUserToken())

        // With the test's account the backend logs it in; account and token are kept.
        CredentialManager.handAccount("tester@example.com", "Tester")
        b.btnSignIn.performClick()
        waitFor("signed in") { UserManager.instance.isLogin() }
        assertEquals("10001", UserManager.instance.accountId)
        assertTrue(TokenManager.getUserToken().startsWith("token-10001-"))

        // Logout forgets both.
        UserManager.instance.logout()
        assertFalse(UserManager.instance.isLogin())
        assertEquals("", TokenManager.getUserToken())
        CredentialManager.handAccount(null)
    }
}
