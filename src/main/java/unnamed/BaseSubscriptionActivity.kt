package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velrotor.kt.common.manager.GoogleLoginManager
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.utils.log.LogUtils
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The subscription screens' base: privacy and terms links, the price tip, Google sign-in before a
 * purchase, the success toast once the backend verified a purchase, and the screen closed when
 * the store lists no products.
 */
abstract class BaseSubscriptionActivity<T : BaseSubscriptionViewModel, VB : ViewBinding> : BaseVmActivity<T, VB>() {

    lateinit var subscriptionTips1: TextView
    lateinit var tvPrivacy: TextView
    lateinit var tvTermsService: TextView
    val TAG = "BaseSubscriptionActivity"

    /** Google sign-in; made in initView, as it registers for activity results. */
    lateinit var loginManager: GoogleLoginManager

    @Suppress("UNCHECKED_CAST")
    fun viewModel(): T = mViewModel as T

    companion object {
        const val INITIAL_INDEX = 0
    }


    override fun initView(savedInstanceState: Bundle?) {
        loginManager = GoogleLoginManager(this)
        subscriptionTips1 = requireViewById<TextView>(R.id.subscription_tips_1)
        tvPrivacy = requireViewById<TextView>(R.id.tv_privacy)
        tvTermsService = requireViewById<TextView>(R.id.tv_terms_service)
        tvPrivacy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.core_privacy_policy_url))))
        }
        tvTermsService.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.core_tears_of_service_url))))
        }
    }

    var pendingAction: (() -> Unit)? = null
    fun requireSubscription(action: () -> Unit) {
        val canAccess = UserManager.instance.isLogin()

        if (canAccess) {
            action()
        } else {
            LoadingDialog.show(
                this@BaseSubscriptionActivity,
                null
            )
            // Only the latest action is kept: a second request before sign-in finishes replaces
            // the first. It is cleared only on success; a failed sign-in runs nothing.
            pendingAction = action
            loginManager.checkLoginAndDo {
                LoadingDialog.dismiss()
                pendingAction?.invoke()
                pendingAction = null
            }
        }

    }

    abstract fun showProducts(products: List<*>)

    fun loadSubscriptionData() {
        viewModel().observeSubAndProductList()
        viewModel().initProductDetails()
        this.lifecycleScope.launch {
            viewModel().billingCanSubscriptionState.collect { products ->
                if (products.isNullOrEmpty()) {
                    // A null or empty list closes the screen only once the store has answered
                    // (the value is no longer null); otherwise the emission is ignored.
                    if(viewModel().billingCanSubscriptionState.value != null){
                        finish()
                    }
                    return@collect
                }
                // The tips always show the first product's price with the monthly wording.
                showSubscriptionTips(INITIAL_INDEX, products[INITIAL_INDEX].formattedPrice)
                // Nesting collectLatest suspends the outer collect, so later product lists are not
                // handled until this inner collection ends.
                viewModel().subscriptState.collectLatest { purchases ->
                    LogUtils.d(TAG, javaClass.name)
                    LogUtils.d(TAG, purchases.toString())
                    // Access requires a user on the free tier or a signed-in user; a VIP who is
                    // not signed in has the screen closed.
                    val canAccess = !UserManager.instance.isVip() || UserManager.instance.isLogin()
                    if(isFinishing || isDestroyed){
                        return@collectLatest
                    }
                    if(!canAccess){
                        LogUtils.d(TAG, "canAccess==null")
                        finish()
                    }
                }
            }
        }
        this.lifecycleScope.launch {
            viewModel().subscriptState.collect { result ->
                // State 2: the backend verified the purchase.
                if (result == 2) {
                    LogUtils.d("Payment", "verifyPurchases")
                    ToastUtils.show(getString(R.string.purchase_success))
                    // After a verified purchase, an empty list is posted; the product collector
                    // above handles that case.
                    viewModel().billingCanSubscriptionState.value = listOf()
                }
            }
        }
    }

    fun showSubscriptionTips(
        index: Int,
        formattedPrice: String
    ) {
        // Index 0 means monthly; every other index is treated as yearly.
        val type = if (index == 0) {
            getString(R.string.month)
        } else {
            getString(R.string.year)
        }
        val data = getString(
            R.string.subscription_tips_1,
            formattedPrice,
            type
        )
        subscriptionTips1.text = data
    }

    /**
     * Set up as a property initializer, because result launchers must be registered before the
     * lifecycle reaches STARTED.
     */
    val purchaseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
}
