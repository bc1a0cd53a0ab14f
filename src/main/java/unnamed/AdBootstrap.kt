package unnamed

import com.obnotra.velrotor.drama.App
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.zenronor.ads.StartPollingEnterCallbacks
import java.lang.ref.WeakReference

/**
 * Starts the ad layer at app start: the request objects of [AdAppHelper], the cold-start loading,
 * the events' destination, and the lifecycle host that, on the first foreground, gathers consent, starts the ad SDK and
 * keeps the ad pools filled for the user's membership while the app is in front.
 */
fun initAds(app: App) {
    // A second call for the same app changes nothing.
    if (AdAppHelper.context === app) return
    AdAppHelper.context = app
    val helperRef = WeakReference(AdAppHelper)
    AdAppHelper.openAdRequest = OpenAdRequest(helperRef)
    AdAppHelper.fullAdRequest = FullAdRequest(helperRef)
    AdAppHelper.rewardVideoRequest = RewardVideoAdRequest(helperRef)
    AdAppHelper.bannerAdRequest = BannerAdShower(helperRef)
    AdAppHelper.nativeAdRequest = NativeAdManager(helperRef)
    AdAppHelper.adCallback = ColdStartLoadingCallback()
    AdAppHelper.analyticsLogger = AnalyticsManager.getInstance()
    app.registerActivityLifecycleCallbacks(StartPollingEnterCallbacks {
        handleVipStatus(AdAppHelper.getVipState())
    })
}
