package unnamed

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseSubscriptionActivity<T : SubscriptionViewModel, VB : BaseBinding> : BaseVmFragment2<T, VB>() {

    lateinit var subscriptionTips1: TextView
    lateinit var tvPrivacy: TextView
    lateinit var tvTermsService: TextView
    val tag = "BaseSubscriptionActivity"

    companion object {
        const val INITIAL_INDEX = 0
    }


    override fun bindViews(savedInstanceState: Bundle?) {
        subscriptionTips1 = findViewById(R.id.subscription_tips_1)
        tvPrivacy = findViewById(R.id.tv_privacy)
        tvTermsService = findViewById(R.id.tv_terms_service)
        tvPrivacy.setOnClickListener {
            WebActivity.Companion.start(
                this@BaseSubscriptionActivity,
                com.obnotra.velrotor.utils.Constants.Config.getPrivacyPolicyUrl()
            )
        }
        tvTermsService.setOnClickListener {
            WebActivity.Companion.start(
                this@BaseSubscriptionActivity,
                com.obnotra.velrotor.utils.Constants.Config.getTermsUrl()
            )
        }
    }

    var pendingAction: (() -> Unit)? = null
    fun requireSubscription(action: () -> Unit) {
        val canAccess = UserSessionManager.getSharedInstance().isSignedIn()

        if (canAccess) {
            action()
        } else {
            LoadingDialog.showTitledDialog(
                this@BaseSubscriptionActivity,
                null
            )
            // Only the latest action is kept: a second request before sign-in finishes replaces
            // the first. It is cleared only on success.
            pendingAction = action
            UserSessionManager.getSharedInstance().startGoogleSignIn(
                this@BaseSubscriptionActivity, this
            ) { isSuc, errorMessage ->
                LoadingDialog.dismissDialog()
                if (PlatformUtils.isSucceeded(isSuc, errorMessage)) {
                    pendingAction?.invoke()
                    pendingAction = null
                }
            }
        }

    }

    abstract fun showProducts(products: List<*>)

    fun loadSubscriptionData() {
        viewModel().observeFlows()
        viewModel().initProductDetails()
        this.lifecycleScope.launch {
            viewModel().billingCanSubscriptionState.collect { products ->
                if (products.isNullOrEmpty()) {
                    // A null or empty list closes the screen only once hasValue() is true;
                    // otherwise the emission is ignored.
                    if(viewModel().billingCanSubscriptionState.hasValue()){
                        finish()
                    }
                    return@collect
                }
                // The tips always show the first product's price with the monthly wording.
                showSubscriptionTips(INITIAL_INDEX, products[INITIAL_INDEX].formattedPrice)
                // Nesting collectLatest suspends the outer collect, so later product lists are not
                // handled until this inner collection ends.
                viewModel().billingPaymentPurchaseState.collectLatest { purchases ->
                    javaClass.name.logV(tag)
                    purchases?.toIntArray()?.contentToString()?.logV(tag)
                    // Access requires a free VIP state or a signed-in user; without either, the
                    // screen closes.
                    val canAccess = SpUtls.Vip.isFree() || UserSessionManager.getSharedInstance().isSignedIn()
                    if(isFinishing || isDestroyed){
                        return@collectLatest
                    }
                    if(!canAccess){
                        "canAccess==null".logV(tag)
                        finish()
                    }
                }
            }
        }
        this.lifecycleScope.launch {
            viewModel().billingPaymentVerifyPurchasesState.collect { result ->
                if (result != null && PlatformUtils.isSucceeded(
                        result.isSuc,
                        result.errorMessage
                    )
                ) {
                    "verifyPurchases".logV("Payment")
                    SdkHelper.showPrimaryToast(str(R.string.purchase_success))
                    // After a verified purchase, an empty list is posted; the product collector
                    // above handles that case.
                    viewModel().billingCanSubscriptionState.post(listOf())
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
        registerForActivityResult(ResultContract(2), ResultHandler(this, 6))
}
