package com.obnotra.velrotor.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.obnotra.velrotor.await
import com.obnotra.velrotor.tap
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.profile.activity.LanguageSettingActivity
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.profile.activity.RewardListActivity
import com.velrotor.kt.common.ui.LotteryWebActivity
import com.drake.statelayout.Status
import com.obnotra.velrotor.profile.activity.SettingActivity
import com.obnotra.velrotor.profile.adapter.CoinExchangeAdapter
import com.obnotra.velrotor.profile.databinding.ProfileRewardTaskItemViewBinding
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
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
import unnamed.AccountApi

/**
 * From the start's profile tab against the backend stand-in: coins and check-in state
 * shown, a check-in marks the day, claiming a task (the notification task, the rewarded-ad task up
 * to its cap) adds its coins and a record, the spin button opens the lottery, and a coin exchange
 * is refused with too few coins and once more within seven days.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /** The user's coin records in the DB, read off the main thread as Room asks. */
    private fun records() = java.util.concurrent.Executors.newSingleThreadExecutor()
        .submit<Int> { appDb.coinRecordDao.getRecordsByUserIdWithPagination("10001", 50, 0).size }.get()

    private fun exchange(type: Int): MSApiResponse<*>? = await(
        MSNetworkApi.INSTANCE.getApi(AccountApi::class.java)
            .exchangeCoin("""{"exchangeType":$type,"title":"pass"}""".toRequestBody("application/json".toMediaTypeOrNull()))
    ).first

    /** Each row of the profile tab, tapped where it is drawn, opens its screen. */
    @Test
    fun profileRowsOpenTheirScreensOnATap() {
        // A fresh stand-in: its user has no VIP yet, so the subscribe rows show.
        BackendServer.stop()
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(
            HomeMainActivity::class.java,
            Intent(app, HomeMainActivity::class.java).putExtra("target_page", "checkIn_me")
        ).setup().get()
        val b = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().mDataBind!!
        waitFor("user shown") { b.tvAccountId.text.toString() == "ID:10001" }
        val rows = listOf(
            b.btnEarn to RewardListActivity::class.java,
            b.llSetting to SettingActivity::class.java,
            b.llLanguage to LanguageSettingActivity::class.java,
            b.btnSubStatus to OrdinarySubscriptionActivity::class.java,
            b.flSubscribeViewLayout.binding.tvSubscribeBtn to OrdinarySubscriptionActivity::class.java,
        )
        for ((row, screen) in rows) {
            tap(row)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        tap(b.llFeedBack)
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun profileTabCheckInClaimAndExchange() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(
            HomeMainActivity::class.java,
            Intent(app, HomeMainActivity::class.java).putExtra("target_page", "checkIn_me")
        ).setup().get()
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val b = profile.mDataBind!!

        // Coins and check-in state come from the stand-in.
        waitFor("coins shown") { b.tvCoins.text.toString() == "120 Coins" }
        assertEquals("ID:10001", b.tvAccountId.text.toString())
        val checkIn = b.llCheckInLayout.binding
        waitFor("check-in open") { checkIn.tvCheckInBtn.isEnabled }
        assertFalse(checkIn.ivDay1.isSelected)

        // A check-in (a tap on the button where it is drawn) marks the day and adds the day's coins.
        tap(checkIn.tvCheckInBtn)
        waitFor("day marked") { checkIn.ivDay1.isSelected && !checkIn.tvCheckInBtn.isEnabled }
        waitFor("check-in coins") { b.tvCoins.text.toString() == "130 Coins" }

        // The wallet opens the reward list; claiming the task adds its coins and a record.
        tap(b.llMyWallet)
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(RewardListActivity::class.java.name, routed.component!!.className)
        val rewards = Robolectric.buildActivity(RewardListActivity::class.java, routed).setup().get()
        val v = rewards.viewBinding
        // No record yet: the wallet's collector (RewardListCollector) shows the empty state.
        waitFor("no records") { v.stateLayout.status == Status.EMPTY }
        waitFor("task listed") { v.llTask.childCount == 1 }
        tap(ProfileRewardTaskItemViewBinding.bind(v.llTask.getChildAt(0)).btnTaskSub)
        waitFor("record listed") { rewards.recordAdapter.items.size == 1 }
        assertEquals(50, rewards.recordAdapter.items[0].coinAmount)
        assertEquals(Status.CONTENT, v.stateLayout.status)
        waitFor("claimed coins") { UserManager.instance.userInfo?.coins == 180 && v.tvCoinsNum.text.toString() == "180" }
        assertEquals(1, records())
        assertEquals("Received", ProfileRewardTaskItemViewBinding.bind(v.llTask.getChildAt(0)).btnTaskSub.text.toString())
        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last { it.name == "coin_receive" }
        assertEquals(50, event.params.getInt("coinAmount"))

        // The notification task claims its coins once.
        v.layoutNotificationTask.btnTaskNotificationSub.performClick()
        waitFor("notification coins") {
            UserManager.instance.userInfo?.coins == 210 && v.layoutNotificationTask.btnTaskNotificationSub.text.toString() == "Received"
        }

        // The rewarded-ad task: each rewarded ad's answer claims its coins, three times at most.
        assertEquals(View.VISIBLE, v.layoutAdTask.root.visibility)
        assertEquals("+20", v.layoutAdTask.tvTaskCoinAdNum.text.toString())
        for (i in 1..3) {
            assertEquals("Claim", v.layoutAdTask.btnTaskAdSub.text.toString())
            v.layoutAdTask.btnTaskAdSub.performClick()
            // With no ad loaded at the tap, the app requests one and looks again every 200 ms:
            // the looper's clock has to move for that answer to come.
            waitFor("ad coins", Duration.ofMillis(200)) { UserManager.instance.userInfo?.coins == 210 + 20 * i }
        }
        assertEquals("Received", v.layoutAdTask.btnTaskAdSub.text.toString())
        assertEquals(0.6f, v.layoutAdTask.btnTaskAdSub.alpha)
        v.layoutAdTask.btnTaskAdSub.performClick()
        waitFor("records") { records() == 5 }

        // The spin button opens the lottery.
        v.btnTaskSpinGo.performClick()
        val lottery = shadowOf(app).nextStartedActivity
        assertEquals(LotteryWebActivity::class.java.name, lottery.component!!.className)
        assertEquals(4, lottery.getIntExtra("pageType", 0))

        // 270 coins buy no day pass (500): the row is not clickable and the stand-in refuses.
        val list = RecyclerView(rewards).apply { layoutManager = LinearLayoutManager(rewards) }
        list.adapter = CoinExchangeAdapter().apply { submitList(listOf(VoCoinExchange(1, 500))) }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertFalse(row.findViewById<TextView>(R.id.btn_exchange)!!.isClickable)
        assertFalse(exchange(0)!!.isSuccess())

        // With enough coins the day pass spends them once; a second one within seven days is refused.
        await(MSNetworkApi.INSTANCE.getApi(com.velrotor.kt.common.apis.CommonApis::class.java)
            .receiveCoinsTotal("""{"coins":1000}""".toRequestBody("application/json".toMediaTypeOrNull())))
        assertTrue(exchange(0)!!.isSuccess())
        assertFalse(exchange(0)!!.isSuccess())
        var coins = -1
        UserManager.instance.requestUserInfo { coins = it?.coins ?: -2 }
        waitFor("coins after exchange") { coins == 770 }
    }
}
