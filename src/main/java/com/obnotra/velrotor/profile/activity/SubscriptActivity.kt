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
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.launch
import unnamed.BaseVmActivity
import unnamed.DeferredAction
import unnamed.ExchangeViewModel
import unnamed.ItemClickHandler
import unnamed.MainClickListener
import unnamed.TaggedHandler
import unnamed.UiStateCollector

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

    /** Spends the coins of [coinExchange] at the backend (DeferredAction's kind 9); a VIP user needs no pass. */
    fun exchange(coinExchange: VoCoinExchange) {
        DeferredAction(9, this, coinExchange).invoke()
    }

    override fun showToast(text: String) {
        ToastUtils.show(text)
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
