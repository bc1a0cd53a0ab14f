/*
 * Drives the coin exchange screen against the local BackendServer, reading the balance through
 * UserManager and checking the first pass's exchange button on SubscriptActivity. The steps run in
 * a fixed order: load the config, read 120 coins, hand over an account, show that the pass is
 * refused, add 1000 coins through the API, buy the pass, check the DB record, then show that the
 * pass is closed. The screen is built again after each change because the button is read from a
 * new activity each time. The backend and the login are shared state, so both are reset around
 * every test.
 */
package com.obnotra.velrotor.profile

import android.widget.TextView
import androidx.credentials.CredentialManager
import backend.BackendServer
import com.obnotra.velrotor.profile.activity.SubscriptActivity
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.AccountApi

/**
 * On the coin exchange screen (SubscriptActivity) against the backend stand-in: a pass the
 * user's coins don't cover is refused; with enough coins the day pass spends them once, is
 * recorded, and is closed for seven days.
 */
@RunWith(RobolectricTestRunner::class)
class CoinExchangeTest {

    /**
     * Stopping before starting means each test begins on a newly started backend, even if an
     * earlier test left one running.
     */
    @Before
    fun freshBackend() {
        BackendServer.stop()
        BackendServer.start()
    }

    /**
     * Clearing the handed-over account and logging out keeps any login from carrying into the next
     * test.
     */
    @After
    fun stopBackend() {
        BackendServer.stop()
        CredentialManager.handAccount(null)
        UserManager.instance.logout()
    }

    /**
     * -1 means no answer yet and -2 means a null user info, so the wait ends either way and a
     * failed lookup shows up as -2 in the assertion instead of a hang.
     */
    private fun coins(): Int {
        var coins = -1
        UserManager.instance.requestUserInfo { coins = it?.coins ?: -2 }
        waitFor("user info") { coins != -1 }
        return coins
    }

    /**
     * Waiting until position 1 is bound means at least two passes are laid out, so position 0 can
     * be looked up.
     */
    private fun screen(): SubscriptActivity {
        val screen = Robolectric.buildActivity(SubscriptActivity::class.java).setup().get()
        waitFor("passes listed") { screen.viewBinding.rvCoins.findViewHolderForAdapterPosition(1) != null }
        return screen
    }

    private fun dayPass(screen: SubscriptActivity) =
        screen.viewBinding.rvCoins.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_exchange)!!

    private fun json(s: String) = s.toRequestBody("application/json".toMediaTypeOrNull())

    @Test
    fun tooFewCoinsRefusedEnoughCoinsSpentOnceInSevenDays() {
        var config = false
        // The callback's non-null result ends the wait, so the config is in place before any coins
        // are read.
        SysConfigManager.getInstance().getSysConfig(true) { config = it != null }
        waitFor("config") { config }
        assertEquals(120, coins())
        CredentialManager.handAccount("tester@example.com", "Tester")

        // 120 coins buy no day pass (500): its button takes no touch; pressed anyway, the
        // stand-in refuses and nothing is spent.
        var screen = screen()
        // performClick still runs the click listener on a view that is not clickable, so the
        // request reaches the backend and is refused there.
        assertFalse(dayPass(screen).isClickable)
        dayPass(screen).performClick()
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "not enough coins" }
        assertTrue(UserManager.instance.isLogin())
        assertEquals(120, coins())

        // With 1120 coins the day pass is bought once: 500 spent, a spending record kept.
        var added = false
        // Coins are added straight through the API, not the UI: 120 + 1000 = 1120.
        MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).receiveCoinsTotal(json("""{"coins":1000}"""))
            .request(object : FMCallBack<MSApiResponse<Any>>() {
                override fun onSuccess(body: MSApiResponse<Any>?) { added = true }
            })
        waitFor("coins added") { added }
        assertEquals(1120, coins())
        // A new screen is built so that the button reflects the new balance.
        screen = screen()
        assertTrue(dayPass(screen).isClickable)
        dayPass(screen).performClick()
        // The spend shows up as 1120 - 500 = 620.
        waitFor("spent") { UserManager.instance.userInfo?.coins == 620 }
        var records = emptyList<com.velrotor.kt.core.datamanger.bean.CoinRecord>()
        waitFor("record") {
            // Room rejects queries on the main thread, so the read runs on its own executor;
            // operationType 2 keeps only spending records, and the single one expected is (500,
            // 2).
            records = java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<com.velrotor.kt.core.datamanger.bean.CoinRecord>> {
                appDb.coinRecordDao.getRecordsByUserIdWithPagination(UserManager.instance.accountId, 50, 0)
            }.get().filter { it.operationType == 2 }
            records.isNotEmpty()
        }
        assertEquals(listOf(500 to 2), records.map { it.coinAmount to it.operationType })

        // For seven days the day pass is closed: the row takes no touch and the stand-in refuses.
        screen = screen()
        // The pass is now closed even though 620 coins would cover it.
        assertFalse(dayPass(screen).isClickable)
        var again: MSApiResponse<*>? = null
        // exchangeType 0 asks for the day pass directly and skips the closed button.
        MSNetworkApi.INSTANCE.getApi(AccountApi::class.java).exchangeCoin(json("""{"exchangeType":0,"title":"pass"}"""))
            .request(object : FMCallBack<MSApiResponse<com.velrotor.kt.common.beans.SubscriptResultInfo>>() {
                override fun onSuccess(body: MSApiResponse<com.velrotor.kt.common.beans.SubscriptResultInfo>?) { again = body }
            })
        waitFor("answer") { again != null }
        assertFalse(again!!.isSuccess())
        assertEquals(620, coins())
    }
}
