package com.obnotra.velrotor.profile.activity

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotra.velrotor.profile.R
import com.obnotra.velrotor.profile.adapter.CoinExchangeAdapter
import com.obnotra.velrotor.profile.databinding.ProfileSubscriptViewBinding
import com.velrotor.kt.common.manager.GoogleLoginManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AccountApi
import unnamed.BaseVmActivity
import unnamed.ExchangeCallback
import unnamed.ExchangeViewModel
import unnamed.ItemClickHandler
import unnamed.MainClickListener
import unnamed.TaggedHandler
import unnamed.UiStateCollector
import com.velrotor.kt.core.R as CoreR

/**
 * The coin exchange: the config's passes (CoinExchangeAdapter), each bought with coins once the
 * user is signed in; "buy VIP" opens the subscription route.
 */
class SubscriptActivity : BaseVmActivity<ExchangeViewModel, ProfileSubscriptViewBinding>() {

    val coinListAdapter = CoinExchangeAdapter()

    lateinit var googleLoginManager: GoogleLoginManager

    /** The exchange waiting for a sign-in through TaggedHandler's sign-in kind, which runs it once. */
    var pendingLoginAction: (() -> Unit)? = null

    /** That sign-in's Google sheet; its result signs in through the same kind. */
    val signInLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            UserManager.instance.handleGoogleLoginResult(result.data, TaggedHandler(this, 13))
        }

    fun viewModel(): ExchangeViewModel = mViewModel as ExchangeViewModel

    override fun initView(savedInstanceState: Bundle?) {
        googleLoginManager = GoogleLoginManager(this)
        viewBinding.rvCoins.layoutManager = LinearLayoutManager(this)
        viewBinding.rvCoins.adapter = coinListAdapter
        initListener()
    }

    override fun initListener() {
        viewBinding.ivClose.setOnClickListener { finish() }
        viewBinding.btnByVipPre.setOnClickListener(MainClickListener(19))
        coinListAdapter.addOnItemChildClickListener(R.id.btn_exchange) { adapter, view, position ->
            ItemClickHandler(this, 0).onAction(adapter, view, position)
        }
    }

    override fun initData() {
        lifecycleScope.launch { viewModel().exchangeListFlow.collect(UiStateCollector(this@SubscriptActivity, 5)) }
    }

    /** Spends the coins of [coinExchange] at the backend; a VIP user needs no pass. */
    fun exchange(coinExchange: VoCoinExchange) {
        if (UserManager.instance.isVip()) {
            ToastUtils.show(resources.getString(CoreR.string.already_in_vip_status))
            finish()
            return
        }
        val vm = viewModel()
        vm.loadingChange.showDialog.value = ""
        val json = JSONObject()
        json.put("userPseudoId", FirebaseRemoteConfigManager.getInstance().getFirebaseUserId())
        json.put("exchangeType", if (coinExchange.type == 1) 0 else 1)
        val title = resources.getString(if (coinExchange.type == 1) CoreR.string.one_day_pass else CoreR.string.one_month_pass)
        json.put("title", title)
        MSNetworkApi.INSTANCE.getApi(AccountApi::class.java)
            .exchangeCoin(json.toString().toRequestBody("application/json".toMediaType()))
            .request(ExchangeCallback(vm, title, coinExchange))
        AnalyticsManager.getInstance().logCoinExchangeEvent(
            UserManager.instance.accountId, if (coinExchange.type == 1) "day_member" else "month_member"
        )
    }

    override fun showToast(text: String) {
        ToastUtils.show(text)
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
