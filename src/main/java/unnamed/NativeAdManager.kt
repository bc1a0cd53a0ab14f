/*
 * Decides when native ads of two sizes, MEDIUM and FULL, may be requested or shown, loads them,
 * renders them into a caller's container, and queues containers that asked too early. preloadAd
 * runs its gating checks, picks one unloaded entity from that size's current list by the id
 * AdAppHelper returns, and launches loadNativeAd on AdAppHelper.adScope. A successful load marks
 * the entity loaded and posts showWaitingAds to the main thread, which retries showNativeAd for
 * each waiting container. showNativeAd passes checkShowConditions, picks a loaded entity, binds it
 * through populateNativeAdView, then calls AdAppHelper to request the next ad of that size. Entity
 * state lives in AdAppHelper's shared lists, while the waiter maps belong to this instance.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.zenronor.ads.entity.NativeAdSize
import com.zenronor.ads.request.BaseAdRequest
import com.zenronor.ads.util.SpUtil
import com.zenronor.ads.entity.NativeAdsEntity
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference

/**
 * Holds the two waiter maps and a main-thread Handler; all other state it reads or writes sits in
 * AdAppHelper or is stored through SpUtil.
 */
class NativeAdManager(adAppHelperRef: WeakReference<AdAppHelper>) : BaseAdRequest(adAppHelperRef) {

    /**
     * Containers waiting for a MEDIUM ad, keyed by System.identityHashCode of the container, so
     * one container keeps at most one waiter; a second requestOrWait on the same container
     * replaces the first, whose callback is then never invoked from this class.
     */
    val mediumWaiters = mutableMapOf<Int, PendingAdRequest>()
    /**
     * Same as mediumWaiters, for FULL ads.
     */
    val fullWaiters = mutableMapOf<Int, PendingAdRequest>()
    /**
     * Lets the load callback run showWaitingAds on the main thread, where views may be touched.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Zeroes both last-show timestamps whenever a manager is built with a live helper and context,
     * so the first show afterwards passes the interval check: now minus 0 is far above any
     * adShowInterval.
     */
    init {
        if (getHelper() != null) {
            AdAppHelper.context?.let {
                SpUtil.putLong(it, "adsLastNativeMediumShowTime", 0L)
                SpUtil.putLong(it, "adsLastNativeFullShowTime", 0L)
            }
        }
    }

    fun preloadAd(adSize: NativeAdSize) {
        // canShowAd, the config and enable flags, checkShowLimit, checkCacheCount and
        // checkNotRequesting are checked in that order; the first one to fail ends the call with
        // nothing requested.
        if (!canShowAd(AdFormat.NATIVE)) {
            return
        }

        val adAppHelper = getHelper() ?: return
        val adConfig = AdAppHelper.adConfig
        if (adConfig == null) {
            LogUtil.logInfo("NativeAdRequest", "AdConfig为空,无法请求Native")
            return
        }
        val adTypeConfig = when (adSize) {
            NativeAdSize.MEDIUM -> adConfig.nativeMediumAdConfig
            NativeAdSize.FULL -> adConfig.nativeFullAdConfig
        }
        // The global adControl switch and the size's own enable flag must both be on.
        if (!adConfig.adControl.enable || adTypeConfig == null || !adTypeConfig.enable) {
            LogUtil.logInfo("NativeAdRequest", "Native广告被禁用: $adSize")
            return
        }

        // 检查展示次数限制
        if (adTypeConfig.maxShowAdsCount != -1) {
            // Reached only when maxShowAdsCount is not -1, which this class treats as unlimited;
            // the key pair matches the one checkShowConditions reads and resets.
            val isMedium = adSize == NativeAdSize.MEDIUM
            val showCountKey = if (isMedium) "adsNativeMediumShowCount" else "adsNativeFullShowCount"
            val firstShowTimeKey = if (isMedium) "adsNativeMediumFirstShowTime" else "adsNativeFullFirstShowTime"
            if (!checkShowLimit(showCountKey, firstShowTimeKey, adTypeConfig.maxShowAdsCount)) {
                AdAppHelper.logEvent("ADSDK_NATIVE_请求限制",
                    "reason" to "Native展示次数达到上限",
                    "adSize" to adSize.name)
                return
            }
        }

        val (currentAds, backupAds) = when (adSize) {
            NativeAdSize.MEDIUM -> AdAppHelper.nativeMediumAds to AdAppHelper.nativeMediumAdsBackup
            NativeAdSize.FULL -> AdAppHelper.nativeFullAds to AdAppHelper.nativeFullAdsBackup
        }

        // Loaded entries in both the current and the backup list count toward maxAdCache, and a
        // load in flight in either list is what checkNotRequesting receives.
        val allLoaded = currentAds.count { it.property.isLoaded } + backupAds.count { it.property.isLoaded }
        if (!checkCacheCount(allLoaded, adTypeConfig.maxAdCache)) return
        val isLoading = currentAds.any { it.property.isLoading } || backupAds.any { it.property.isLoading }
        if (!checkNotRequesting(isLoading)) return

        // Only the current list is searched for the target; the backup list only feeds the cache
        // and loading checks above.
        val adData = if (getHelper() != null) {
            when (adSize) {
                NativeAdSize.MEDIUM -> adConfig.nativeMediumAdConfig
                NativeAdSize.FULL -> adConfig.nativeFullAdConfig
            }?.let { config ->
                val id = when (adSize) {
                    NativeAdSize.MEDIUM -> AdAppHelper.getNativeMediumAdId()
                    NativeAdSize.FULL -> AdAppHelper.getNativeFullAdId()
                }
                if (id == null) {
                    LogUtil.logInfo("NativeAdRequest", "无法根据展示序号获取Native广告ID: $adSize")
                    null
                } else {
                    val target = currentAds.find { it.property.adId == id }
                    if (target == null) {
                        LogUtil.logInfo("NativeAdRequest", "未找到对应广告ID的实体: $id, adSize: $adSize")
                        null
                    } else {
                        // The target qualifies only if it is neither loaded nor loading, has fewer
                        // than adRequestRetry failures, and either adRequestRetryInterval has
                        // passed since lastRequestTime or errorCode is -1. Example: with retry 3
                        // and interval 30000 ms, an entity that failed twice and was last tried 10
                        // s ago is skipped; a third failure makes errorCount 3, and it is not
                        // requested again.
                        target.takeIf {
                            !it.property.isLoaded &&
                            !it.property.isLoading &&
                            (System.currentTimeMillis() - it.property.lastRequestTime > config.adRequestRetryInterval ||
                             it.property.errorCode == -1) &&
                            it.property.errorCount < config.adRequestRetry
                        } ?: run {
                            LogUtil.logInfo("NativeAdRequest", "目标广告不满足请求条件: $id, adSize: $adSize")
                            null
                        }
                    }
                }
            }
        } else null

        if (adData == null) {
            LogUtil.logInfo("NativeAdRequest", "未找到可请求的Native广告: $adSize")
            return
        }

        // loadNativeAd is not a suspend function; the SDK reports the outcome through its loader
        // callback, not through this coroutine.
        AdAppHelper.adScope.launch {
            loadNativeAd(adData, adSize)
        }
    }

    /**
     * Returns true only when an ad was rendered. Every false return has already called
     * callback(false) once, through notifyFailure, reportShowFailure or the catch block, and
     * success calls callback(true) before returning.
     */
    fun showNativeAd(
        adSize: NativeAdSize,
        adContainer: ViewGroup,
        callback: (Boolean) -> Unit
    ): Boolean {
        val adAppHelper = getHelper() ?: run {
            notifyFailure(callback)
            return false
        }
        // The next sequence value is taken and logged for every opportunity, before any condition
        // is checked, so failed attempts are logged too.
        val showIndex = when (adSize) {
            NativeAdSize.MEDIUM -> AdAppHelper.nextNativeMediumSequence()
            NativeAdSize.FULL -> AdAppHelper.nextNativeFullSequence()
        }
        AdAppHelper.logEvent("ADSDK_NATIVE_机会", "adSize" to adSize.name, "showIndex" to showIndex)

        val context = adContainer.context
        if (!checkShowConditions(adAppHelper, adSize, context, callback)) return false

        // The container must be attached to a window; here a detached one is a failure, while
        // showWaitingAds keeps such waiters for a later try.
        if (adContainer.context == null || !adContainer.isAttachedToWindow) {
            reportShowFailure("容器不在页面中显示或已被销毁", adSize, callback)
            return false
        }

        val targetAdId = when (adSize) {
            NativeAdSize.MEDIUM -> AdAppHelper.getNativeMediumAdId()
            NativeAdSize.FULL -> AdAppHelper.getNativeFullAdId()
        }
        // Looks across both lists for the loaded entity whose adId matches the sequence's target;
        // if it is absent or has no NativeAd, the loaded entity with the lowest property.index is
        // used instead. Example: target not loaded, loaded entries with index 3 and 1: the one
        // with index 1 is shown.
        val adData = if (targetAdId != null) {
            val (current, backup) = when (adSize) {
                NativeAdSize.MEDIUM -> AdAppHelper.nativeMediumAds to AdAppHelper.nativeMediumAdsBackup
                NativeAdSize.FULL -> AdAppHelper.nativeFullAds to AdAppHelper.nativeFullAdsBackup
            }
            val allLoadedAds = current.filter { it.property.isLoaded } + backup.filter { it.property.isLoaded }
            var result = allLoadedAds.find { it.property.adId == targetAdId }
            if (result?.nativeAd == null) {
                LogUtil.logInfo("NativeAdRequest", "未找到匹配序号的广告ID: $targetAdId，使用回退逻辑")
                result = allLoadedAds.sortedBy { it.property.index }.firstOrNull()
                if (result?.nativeAd == null) {
                    AdAppHelper.logEvent("ADSDK_NATIVE_展示失败",
                        "reason" to "没有Native广告可以展示",
                        "adSize" to adSize.name)
                    result = null
                }
            }
            result
        } else {
            AdAppHelper.logEvent("ADSDK_NATIVE_展示失败",
                "reason" to "无法根据展示序号获取广告ID",
                "adSize" to adSize.name)
            null
        }

        if (adData == null) {
            notifyFailure(callback)
            return false
        }

        if (getHelper() == null) {
            notifyFailure(callback)
            return false
        }

        val nativeAd = adData.nativeAd
        if (nativeAd == null) {
            reportShowFailure("nativeAd is null", adSize, callback, adData.property.adId)
            return false
        }

        try {
            // A caller may tag the container with R.id.ad_source; that string is copied to the
            // entity, and an untagged container yields an empty source.
            adData.property.adSource = adContainer.getTag(R.id.ad_source) as? String ?: ""
            populateNativeAdView(nativeAd, adContainer, adSize)
            adContainer.visibility = View.VISIBLE
            // Clearing isLoaded drops the entity from later show lookups and cache counts, so each
            // loaded ad is shown once; isShowing marks it as on screen.
            adData.property.isLoaded = false
            adData.property.isShowing = true
            when (adSize) {
                NativeAdSize.MEDIUM -> {
                    // The size's show sequence is incremented only on success, and the next ad of
                    // the same size is requested right away.
                    val seq = AdAppHelper.nativeMediumSequence.incrementAndGet()
                    LogUtil.logInfo("AdAppHelper", "Native Medium广告展示成功，当前展示次数: $seq")
                    AdAppHelper.requestNativeMediumAd()
                }
                NativeAdSize.FULL -> {
                    val seq = AdAppHelper.nativeFullSequence.incrementAndGet()
                    LogUtil.logInfo("AdAppHelper", "Native Full广告展示成功，当前展示次数: $seq")
                    AdAppHelper.requestNativeFullAd()
                }
            }
            callback(true)
            return true
        } catch (e: Exception) {
            LogUtil.logInfo("NativeAdRequest", "Native广告渲染失败: ${e.message}")
            AdAppHelper.logEvent("ADSDK_NATIVE_展示失败",
                "adId" to adData.property.adId, "reason" to "渲染异常: ${e.message}", "adSize" to adSize.name)
            callback(false)
            return false
        }
    }

    /**
     * Shows at once if possible, otherwise keeps the container weakly with its callback until a
     * load of that size triggers showWaitingAds. Because the failed showNativeAd already invoked
     * callback(false), a waiting caller can later also receive true for the same request.
     */
    fun requestOrWait(adSize: NativeAdSize, adContainer: ViewGroup, callback: (Boolean) -> Unit) {
        if (getHelper() == null) { callback(false); return }
        val showed = showNativeAd(adSize, adContainer, callback)
        if (!showed) {
            // The WeakReference keeps the waiter from holding the view alive after its screen is
            // gone.
            val containerId = System.identityHashCode(adContainer)
            val pending = PendingAdRequest(WeakReference(adContainer), callback)
            if (adSize == NativeAdSize.MEDIUM) {
                mediumWaiters[containerId] = pending
            } else {
                fullWaiters[containerId] = pending
            }
            LogUtil.logInfo("NativeAdRequest", "Native广告暂无可用，已注册监听器等待: $adSize, containerId: $containerId")
        }
    }

    /**
     * Posted on mainHandler by loadNativeAd after every successful load of this size.
     */
    fun showWaitingAds(adSize: NativeAdSize) {
        val waiters = if (adSize == NativeAdSize.MEDIUM) mediumWaiters else fullWaiters
        if (waiters.isEmpty()) return
        // Iterates over a copy, so entries can be removed from waiters inside the loop without a
        // ConcurrentModificationException.
        val snapshot = waiters.toMap()
        snapshot.forEach { (containerId, pending) ->
            val container = pending.containerRef.get()
            val callback = pending.callback
            // A collected container is dropped and told false; a detached one stays registered; an
            // attached one is tried and removed only on success. With one new ad and several
            // attached waiters, the first in insertion order can take it, and the rest find
            // nothing loaded, receive callback(false) again, and stay queued.
            if (container == null) {
                LogUtil.logInfo("NativeAdRequest", "容器已被回收，移除监听器: containerId=$containerId")
                waiters.remove(containerId)
                callback(false)
            } else if (!container.isAttachedToWindow) {
                LogUtil.logInfo("NativeAdRequest", "容器未附着到窗口，保留监听器: containerId=$containerId")
            } else {
                LogUtil.logInfo("NativeAdRequest", "尝试为等待的容器展示广告: containerId=$containerId")
                val showed = showNativeAd(adSize, container, callback)
                if (showed) {
                    waiters.remove(containerId)
                }
            }
        }
    }

    /**
     * Checks config, the global native switch, cold-start delay, per-size interval, daily count
     * and mutual exclusion, in that order, calling callback(false) through the failure helpers at
     * the first miss. It reads the show count but neither increments it nor writes the last show
     * time.
     */
    fun checkShowConditions(adAppHelper: AdAppHelper, adSize: NativeAdSize, context: Context, callback: (Boolean) -> Unit): Boolean {
        val adConfig = AdAppHelper.adConfig
        if (adConfig == null) {
            notifyFailure(callback)
            return false
        }

        if (!AdAppHelper.nativeAdEnabled) {
            reportShowFailure(AdAppHelper.nativeAdDisabledMessage, adSize, callback)
            return false
        }

        val adTypeConfig = when (adSize) {
            NativeAdSize.MEDIUM -> adConfig.nativeMediumAdConfig
            NativeAdSize.FULL -> adConfig.nativeFullAdConfig
        }
        if (adTypeConfig == null) {
            notifyFailure(callback)
            return false
        }

        // 冷启动延迟
        if (Math.abs(System.currentTimeMillis() - AdAppHelper.appStartTime) < adConfig.adControl.coldStartDelay) {
            // Math.abs compares the distance in either direction, so a start time lying in the
            // future also delays shows; with coldStartDelay 5000, no native ad shows until 5 s
            // after appStartTime.
            reportShowFailure("冷启动广告延迟展示", adSize, callback)
            return false
        }

        // 展示间隔
        val lastShowTimeKey = when (adSize) {
            NativeAdSize.MEDIUM -> "adsLastNativeMediumShowTime"
            NativeAdSize.FULL -> "adsLastNativeFullShowTime"
        }
        // A missing key reads as 0, so a size never shown passes; with adShowInterval 60000 and a
        // last show 45 s ago, the show is refused.
        val lastShowTime = SpUtil.getLong(context, lastShowTimeKey, 0L)
        if (Math.abs(System.currentTimeMillis() - lastShowTime) < adTypeConfig.adShowInterval) {
            reportShowFailure("2次展示Native广告时间间隔太短", adSize, callback)
            return false
        }

        // 展示次数
        if (adTypeConfig.maxShowAdsCount != -1) {
            val (countKey, timeKey) = when (adSize) {
                NativeAdSize.MEDIUM -> "adsNativeMediumShowCount" to "adsNativeMediumFirstShowTime"
                NativeAdSize.FULL -> "adsNativeFullShowCount" to "adsNativeFullFirstShowTime"
            }
            // The daily window starts at firstShowTime; once more than 24 h (86,400,000 ms) have
            // passed, both keys are reset before comparing. Example: maxShowAdsCount 5, count 5,
            // first show 25 h ago: the count becomes 0 and the show is allowed; at 23 h it is
            // refused.
            var showCount = SpUtil.getInt(context, countKey, 0)
            val firstShowTime = SpUtil.getLong(context, timeKey, 0L)

            // 超过一天则重置计数
            if (firstShowTime != 0L && System.currentTimeMillis() - firstShowTime > 24 * 60 * 60 * 1000L) {
                SpUtil.putInt(context, countKey, 0)
                SpUtil.putLong(context, timeKey, 0L)
                showCount = 0
            }

            if (showCount >= adTypeConfig.maxShowAdsCount) {
                reportShowFailure("展示次数达到上限", adSize, callback)
                return false
            }
        }

        // 互斥
        if (AdAppHelper.isAnyAdShowing()) {
            // Checked last, so whenever AdAppHelper.isAnyAdShowing reports true, this ad is
            // blocked even though all the other checks passed.
            reportShowFailure("广告正在显示", adSize, callback)
            return false
        }

        return true
    }

    /**
     * Only child 0 is inspected, and only if it is a NativeAdView carrying the
     * R.id.native_ad_object tag set in populateNativeAdView. The ad is destroyed, the tag is
     * cleared, and every entity in all four lists holding the same object is reset.
     */
    fun destroyNativeAd(container: ViewGroup) {
        val existingView = container.getChildAt(0) as? NativeAdView
        existingView?.let {
            val nativeAdObj = it.getTag(R.id.native_ad_object) as? NativeAd
            nativeAdObj?.let { adObj ->
                try { adObj.destroy() } catch (e: Exception) { LogUtil.logInfo("NativeAdRequest", "销毁 NativeAd 异常: ${e.message}") }
                // An exception from destroy is logged and does not stop the tag and entity
                // cleanup.
                it.setTag(R.id.native_ad_object, null)
                if (getHelper() != null) {
                    clearNativeAdFromEntities(adObj, AdAppHelper.nativeMediumAds)
                    clearNativeAdFromEntities(adObj, AdAppHelper.nativeMediumAdsBackup)
                    clearNativeAdFromEntities(adObj, AdAppHelper.nativeFullAds)
                    clearNativeAdFromEntities(adObj, AdAppHelper.nativeFullAdsBackup)
                }
            }
        }
    }

    /**
     * Inflates the size's layout with attachToRoot false, binds each asset and registers its view
     * with the NativeAdView, then swaps the result into the container. Null assets are hidden, not
     * registered.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adContainer: ViewGroup, adSize: NativeAdSize) {
        val context = adContainer.context
        val resourceId = when (adSize) {
            NativeAdSize.MEDIUM -> R.layout.ads_native_ad_medium
            NativeAdSize.FULL -> R.layout.ads_native_ad_full
        }
        val nativeAdView = (LayoutInflater.from(context).inflate(resourceId, adContainer, false) as NativeAdView).apply {
            val headlineView = findViewById<TextView>(R.id.primary)
            val secondaryView = findViewById<TextView>(R.id.secondary)
            val bodyView = findViewById<TextView>(R.id.body)
            val iconView = findViewById<ImageView>(R.id.icon)
            val mediaView = findViewById<MediaView>(R.id.media_view)
            val callToActionView = findViewById<Button>(R.id.cta)
            val ratingBar = findViewById<RatingBar>(R.id.rating_bar)
            val adLabelView = findViewById<TextView>(R.id.ad_notification_view)

            // Each ?.let block ends in a Unit-returning call, which is non-null, so the ?: run
            // branch runs only when the asset itself is null.
            nativeAd.headline?.let {
                headlineView?.text = it
                headlineView?.visibility = View.VISIBLE
                setHeadlineView(headlineView)
            } ?: run { headlineView?.visibility = View.GONE }

            nativeAd.body?.let { bodyView?.text = it; bodyView?.visibility = View.VISIBLE; setBodyView(bodyView) }
                ?: run { bodyView?.visibility = View.GONE }

            nativeAd.callToAction?.let { cta ->
                callToActionView?.text = cta
                callToActionView?.visibility = View.VISIBLE
                // FULL ads get a different call-to-action background.
                if (adSize == NativeAdSize.FULL && callToActionView != null) {
                    callToActionView.background = ContextCompat.getDrawable(context, R.drawable.ads_native_full_cta_bg)
                }
                setCallToActionView(callToActionView)
            } ?: run { callToActionView?.visibility = View.GONE }

            // A ready drawable is used directly; otherwise the uri is loaded with Glide, and with
            // neither the icon is hidden. return@let leaves the block with Unit, so the outer ?:
            // run does not also run and setIconView is skipped.
            nativeAd.icon?.let { icon ->
                val iconDrawable = icon.drawable
                if (iconDrawable != null) {
                    iconView?.setImageDrawable(iconDrawable)
                } else {
                    val iconUri = icon.uri
                    if (iconUri == null) {
                        iconView?.visibility = View.GONE
                        return@let
                    }
                    iconView?.let { Glide.with(context).load(iconUri).into(it) }
                }
                iconView?.visibility = View.VISIBLE
                // For FULL ads the outline taken from the icon's background clips the image to
                // that shape.
                if (adSize == NativeAdSize.FULL) {
                    iconView?.clipToOutline = true
                    iconView?.outlineProvider = ViewOutlineProvider.BACKGROUND
                }
                setIconView(iconView)
            } ?: run { iconView?.visibility = View.GONE }

            mediaView?.let {
                val hasVideo = nativeAd.mediaContent.hasVideoContent
                val scaleType = when (adSize) {
                    NativeAdSize.MEDIUM -> ImageView.ScaleType.FIT_CENTER
                    NativeAdSize.FULL -> ImageView.ScaleType.FIT_CENTER
                }
                it.setImageScaleType(scaleType)
                // For FULL image ads a layout request is posted through ll_content; the it inside
                // post is still the media view from the enclosing let, so the media view lays out
                // again on a later pass of the main loop.
                if (adSize == NativeAdSize.FULL && !hasVideo) {
                    val ll = findViewById<View>(R.id.ll_content)
                    ll?.post { it.requestLayout() }
                }
                LogUtil.logDebug("NativeAdRequest", "广告媒体类型: ${if (hasVideo) "视频" else "图片"}, ScaleType: $scaleType")
            }

            // The ad label is registered as the advertiser view first; the advertiser branch below
            // may replace it with secondaryView.
            adLabelView?.let { setAdvertiserView(it) }
            val starRating = nativeAd.starRating
            // A positive rating shows the bar and hides the secondary line; otherwise the
            // secondary line shows the store, else the advertiser, else nothing.
            if (starRating != null && starRating > 0) {
                ratingBar?.visibility = View.VISIBLE
                ratingBar?.rating = starRating.toFloat()
                secondaryView?.visibility = View.GONE
                setStarRatingView(ratingBar)
            } else {
                ratingBar?.visibility = View.GONE
                val store = nativeAd.store
                val advertiser = nativeAd.advertiser
                when {
                    !store.isNullOrEmpty() -> { secondaryView?.text = store; secondaryView?.visibility = View.VISIBLE; setStoreView(secondaryView) }
                    !advertiser.isNullOrEmpty() -> { secondaryView?.text = advertiser; secondaryView?.visibility = View.VISIBLE; setAdvertiserView(secondaryView) }
                    else -> secondaryView?.visibility = View.GONE
                }
            }

            // Runs after every set*View call above, so registration covers all the asset views
            // bound for this ad plus the media view.
            registerNativeAd(nativeAd, mediaView)

            // The tag lets destroyNativeAd find and destroy this ad when the container is reused.
            this@apply.setTag(R.id.native_ad_object, nativeAd)
            if (adSize == NativeAdSize.FULL) {
                findViewById<ImageView>(R.id.expand_arrow)?.let { arrow ->
                    val offset = context.resources.displayMetrics.density * 10f
                    val animator = ObjectAnimator.ofFloat(arrow, "translationY", -offset, offset)
                    animator.duration = 1000; animator.repeatCount = ObjectAnimator.INFINITE; animator.repeatMode = ObjectAnimator.REVERSE; animator.interpolator = AccelerateDecelerateInterpolator(); animator.start()
                }
            }
        }
        // destroyNativeAd reads child 0, so it must run before removeAllViews drops the old view;
        // otherwise the previous NativeAd would be neither destroyed nor cleared from the
        // entities.
        if (adContainer.childCount != 0) {
            destroyNativeAd(adContainer)
        }
        adContainer.removeAllViews()
        adContainer.addView(nativeAdView)
    }

    /**
     * Matches each entity's nativeAd by equality and resets it to null with isLoaded and isShowing
     * false, so a destroyed ad is neither shown nor counted again.
     */
    private fun clearNativeAdFromEntities(nativeAd: NativeAd, entities: ArrayList<NativeAdsEntity>) {
        entities.forEach { entity ->
            if (entity.nativeAd == nativeAd) {
                entity.nativeAd = null
                entity.property.isLoaded = false
                entity.property.isShowing = false
            }
        }
    }

    /**
     * Loads a native ad for [requestAd]; once loaded it waits in the pool and the containers
     * waiting for this size get it.
     */
    fun loadNativeAd(requestAd: NativeAdsEntity, adSize: NativeAdSize) {
        // isLoading and lastRequestTime are set before the load starts; preloadAd uses them to
        // skip this entity while the request runs and until adRequestRetryInterval passes.
        requestAd.property.isLoading = true
        requestAd.property.lastRequestTime = System.currentTimeMillis()
        AdAppHelper.logEvent("ADSDK_NATIVE_请求", "adId" to requestAd.property.adId, "adSize" to adSize.name)
        NativeAdLoader.load(NativeAdRequest.Builder(requestAd.property.adId).build(), object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                // The event tracker gets the size, the helper, the entity and this manager;
                // AdAppHelper.context must be non-null here, or the !! throws inside the SDK
                // callback.
                nativeAd.adEventCallback = NativeAdTracker(adSize, getHelper(), requestAd, this@NativeAdManager, AdAppHelper.context!!)
                requestAd.nativeAd = nativeAd
                requestAd.property.isLoading = false
                requestAd.property.isLoaded = true
                requestAd.property.loadTime = System.currentTimeMillis()
                AdAppHelper.logEvent("ADSDK_NATIVE_请求成功", "adId" to requestAd.property.adId, "adSize" to adSize.name)
                // Waiters are served on the main thread, since showWaitingAds ends up touching
                // views.
                mainHandler.post { showWaitingAds(adSize) }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                requestAd.property.isLoading = false
                // errorCount counts toward adRequestRetry in preloadAd; errorCode is overwritten
                // with the SDK's code, and preloadAd bypasses the retry interval only when that
                // code is -1.
                requestAd.property.errorCount++
                requestAd.property.errorCode = adError.code
                requestAd.property.errorMessage = adError.message
                AdAppHelper.logEvent("ADSDK_NATIVE_请求失败", "adId" to requestAd.property.adId, "reason" to adError.message)
            }
        })
    }

    companion object {
        /**
         * A null callback is accepted and nothing happens.
         */
        private fun notifyFailure(callback: ((Boolean) -> Unit)?) { callback?.invoke(false) }
        /**
         * Logs a display failure with reason and size, putting adId first when given, then calls
         * callback(false).
         */
        private fun reportShowFailure(reason: String, adSize: NativeAdSize, callback: ((Boolean) -> Unit)?, adId: String? = null) {
            val args = mutableListOf<Pair<String, Any>>("reason" to reason, "adSize" to adSize.name)
            adId?.let { args.add(0, "adId" to it) }
            AdAppHelper.logEvent("ADSDK_NATIVE_展示失败", *args.toTypedArray())
            notifyFailure(callback)
        }
    }
}
