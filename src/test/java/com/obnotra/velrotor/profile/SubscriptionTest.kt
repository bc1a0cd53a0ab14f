package com.obnotra.velrotor.profile

import android.content.Intent
import android.view.View
import androidx.credentials.CredentialManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.obnotra.velrotor.home.HomeMainActivity
import com.velrotor.kt.common.manager.DiscountBannerManager
import com.obnotra.velrotor.profile.activity.DiscountSubscriptionActivity
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.network.mscommon.TokenManager
import java.time.Duration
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
import unnamed.AdAppHelper
import unnamed.MembershipType

/** Clicks Continue on the subscription screen's product row [row] (the screen also serves the player's "Open VIP"). */
fun clickContinue(screen: OrdinarySubscriptionActivity, row: Int) {
    val list = screen.viewBinding.subscribeLayout.getChildAt(0) as RecyclerView
    list.measure(1080, 1920)
    list.layout(0, 0, 1080, 1920)
    list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
}

/**
 * From the start's profile tab against the backend and the billing and sign-in
 * stand-ins: the subscription screen lists the products with their terms, asks for sign-in before
 * a purchase, a purchase ends unpaid, a test-made paid purchase turns VIP on (no chapter lock in
 * the reader after it, and the discount screen turns a VIP away); logout shows the profile signed
 * out at once.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    @Test
    fun subscribeAfterSignIn() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(
            HomeMainActivity::class.java,
            Intent(app, HomeMainActivity::class.java).putExtra("target_page", "checkIn_me")
        ).setup().get()
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val b = profile.mDataBind!!
        waitFor("user loaded") { b.tvAccountId.text.toString() == "ID:10001" }

        // Sign-in on the profile with no account is cancelled; nothing is kept.
        assertFalse(UserManager.instance.isLogin())
        b.btnSignIn.performClick()
        waitFor("sign-in failed") { ShadowToast.getTextOfLatestToast() == app.getString(com.velrotor.kt.core.R.string.core_login_faile) }
        assertFalse(UserManager.instance.isLogin())
        assertEquals("", TokenManager.getUserToken())

        // The subscription button opens the screen: the store's products, the price tip and the
        // terms links.
        b.btnSubStatus.performClick()
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(OrdinarySubscriptionActivity::class.java.name, routed.component!!.className)
        val screen = Robolectric.buildActivity(OrdinarySubscriptionActivity::class.java, routed).setup().get()
        val adapter = screen.viewBinding.subscribeLayout.skuAdapter
        waitFor("products listed") { adapter.items.size == 2 }
        assertEquals(listOf("vip_month", "vip_year"), adapter.items.map { it.productId })
        assertEquals("$4.99", adapter.items[0].formattedPrice)
        assertEquals("$4.99 per Month, renewed automatically until cancelled.", screen.subscriptionTips1.text.toString())
        screen.tvPrivacy.performClick()
        assertEquals(app.getString(R.string.core_privacy_policy_url), shadowOf(app).nextStartedActivity.dataString)

        // Signed out, a purchase first asks for sign-in; with no account it fails and the store is
        // not asked.
        ShadowToast.reset()
        clickContinue(screen, 0)
        waitFor("sign-in failed") { ShadowToast.getTextOfLatestToast() == app.getString(com.velrotor.kt.core.R.string.core_task_fail) }
        assertEquals(1, ShadowToast.shownToastCount())

        // With the test's account the backend logs it in; the store then answers unpaid and VIP
        // stays off.
        CredentialManager.handAccount("tester@example.com", "Tester")
        clickContinue(screen, 0)
        waitFor("failure shown") { ShadowToast.getTextOfLatestToast() == "Subscription failed" }
        assertEquals("10001", UserManager.instance.accountId)
        assertTrue(TokenManager.getUserToken().startsWith("token-10001-"))
        assertFalse(UserManager.instance.isVip())
        assertEquals(MembershipType.NON_VIP, AdAppHelper.getVipState())

        // A paid purchase (made by this test) is verified at the backend, which turns VIP on; the
        // ad layer treats the user as a subscriber.
        BackendServer.markPaid(BillingClient.payNextPurchase())
        clickContinue(screen, 1)
        waitFor("VIP on") { UserManager.instance.isVip() && screen.isFinishing }
        assertEquals(2, UserManager.instance.userInfo!!.vipInfo!!.subscriptionStatus)
        assertEquals(MembershipType.SUBSCRIBE_VIP, AdAppHelper.getVipState())

        // The reader shows a VIP chapter without its lock.
        val reader = Robolectric.buildActivity(
            BookReadActivity::class.java, Intent(app, BookReadActivity::class.java).putExtra("bookId", "10")
        ).setup().visible().get()
        waitFor("book open", Duration.ofMillis(50)) { ReadBook.curTextChapter?.isCompleted() == true }
        ReadBook.skipToChapter(3)
        waitFor("VIP chapter", Duration.ofMillis(50)) { ReadBook.curTextChapter?.chapter?.chapterNo == 3 && ReadBook.curTextChapter!!.isCompleted() }
        assertTrue(ReadBook.curTextChapter!!.isLocked)
        assertEquals(View.GONE, reader.binding().chapterLockOverlay.visibility)

        // The discount screen offers its month and year products, and turns a VIP away.
        val discount = Robolectric.buildActivity(DiscountSubscriptionActivity::class.java).setup().get()
        waitFor("discount products") { discount.secondSku != null }
        assertEquals("$49.99", discount.requireBinding().tvYearPrice.text.toString())
        // The offer's countdown shows the minutes and seconds left.
        DiscountBannerManager.instance.countdownLiveData.setValue(125_000L)
        assertEquals("02", discount.requireBinding().tvMinutes.text.toString())
        assertEquals("05", discount.requireBinding().tvSeconds.text.toString())
        discount.requireBinding().btnSubscription.performClick()
        assertEquals(app.getString(R.string.already_in_vip_status), ShadowToast.getTextOfLatestToast())
        assertTrue(discount.isFinishing)

        // Logout forgets account and token; the profile shows the signed-out state at once.
        UserManager.instance.logout()
        assertFalse(UserManager.instance.isLogin())
        assertEquals("", TokenManager.getUserToken())
        waitFor("signed out") { b.tvAccountId.text.toString() == "ID:" && b.btnSignIn.visibility == View.VISIBLE }
        CredentialManager.handAccount(null)
    }
}
