package com.zenronor.ads.manager

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import unnamed.AdAppHelper
import unnamed.LogUtil
import unnamed.MembershipType
import unnamed.SwitchingFunction1

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BannerAdManager : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "BannerAdManager"

        @Volatile
        private var instance: BannerAdManager? = null

        fun getInstance(): BannerAdManager {
            return instance ?: synchronized(this) {
                instance ?: BannerAdManager().also { instance = it }
            }
        }
    }

    @Volatile
    private var containerRef: WeakReference<ViewGroup>? = null

    @Volatile
    private var observerAttached = false

    @Volatile
    internal var retryJob: Job? = null

    @Volatile
    internal var retryCount = 0

    @Volatile
    private var active = false

    @Volatile
    private var source: String = ""

    /**
     * 绑定到生命周期 - 支持动态更新容器引用
     */
    fun attachToLifecycle(
            lifecycleOwner: LifecycleOwner,
            container: ViewGroup,
            source: String = ""
    ) {
        synchronized(this) {
            // 总是更新容器引用，确保使用最新的有效引用
            containerRef = WeakReference(container)
            this.source = source

            // 只注册一次生命周期观察者
            if (!observerAttached) {
                lifecycleOwner.lifecycle.addObserver(this)
                observerAttached = true
                LogUtil.logDebug(TAG, "首次绑定到生命周期")
            }

            LogUtil.logDebug(TAG, "更新容器引用: ${container.javaClass.simpleName}, source: $source")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        synchronized(this) {
            super.onResume(owner)
            active = true
            LogUtil.logDebug(TAG, "生命周期onResume，开始请求Banner广告")
            requestBannerAds()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        synchronized(this) {
            super.onPause(owner)
            active = false
            LogUtil.logDebug(TAG, "生命周期onPause，暂停重试")
            retryJob?.cancel()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        synchronized(this) {
            super.onDestroy(owner)
            active = false
            LogUtil.logDebug(TAG, "生命周期onDestroy，清理资源")
            releaseResources()
        }
    }

    private fun releaseResources() {
        val container = containerRef?.get()

        container?.let {
            AdAppHelper.bannerAdRequest.bannerContainer = null
            it.destroyAdViews()
        }

        retryJob?.cancel()
        retryJob = null

        containerRef?.clear()
        containerRef = null

        observerAttached = false
        LogUtil.logDebug(TAG, "资源清理完成")
    }

    private fun ViewGroup.destroyAdViews() {
        try {
            val adsToReset = mutableListOf<String>() // 记录需要重置状态的广告

            // 遍历容器中的所有子视图
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView is AdView) {
                    // 找到对应的实体类
                    val adId = findAdId(childView)
                    if (adId != null) {
                        adsToReset.add(adId)
                        LogUtil.logDebug(TAG, "找到对应的Banner实体: $adId")
                    }

                    // 销毁AdView
                    childView.destroy()
                    LogUtil.logDebug(TAG, "Banner AdView已销毁")
                }
            }

            // 清空容器
            removeAllViews()
            visibility = View.VISIBLE

            resetAdStates(adsToReset)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "销毁Banner广告异常: ${e.message}")
        }
    }

    private fun findAdId(adView: AdView): String? {
        return try {
            for (bannerAds in AdAppHelper.bannerAds) {
                if (bannerAds.bannerAd == adView) {
                    return bannerAds.property.adId
                }
            }

            for (backupAds in AdAppHelper.bannerAdsBackup) {
                if (backupAds.bannerAd == adView) {
                    return backupAds.property.adId
                }
            }

            LogUtil.logWarning("未找到AdView对应的Banner实体")
            null
        } catch (e: Exception) {
            LogUtil.logError(TAG, "查找Banner实体异常: ${e.message}")
            null
        }
    }

    private fun resetAdStates(adIdsToReset: List<String>) {
        try {
            if (adIdsToReset.isEmpty()) {
                LogUtil.logDebug(TAG, "没有需要重置的Banner实体")
                return
            }

            var resetCount = 0

            for (bannerAds in AdAppHelper.bannerAds) {
                if (adIdsToReset.contains(bannerAds.property.adId)) {
                    bannerAds.bannerAd = null
                    bannerAds.property.isLoaded = false
                    bannerAds.property.isShowing = false
                    bannerAds.property.isLoading = false
                    resetCount++
                    LogUtil.logDebug(TAG, "重置Banner实体状态: ${bannerAds.property.adId}")
                }
            }

            for (backupAds in AdAppHelper.bannerAdsBackup) {
                if (adIdsToReset.contains(backupAds.property.adId)) {
                    backupAds.bannerAd = null
                    backupAds.property.isLoaded = false
                    backupAds.property.isShowing = false
                    backupAds.property.isLoading = false
                    resetCount++
                    LogUtil.logDebug(TAG, "重置备份Banner实体状态: ${backupAds.property.adId}")
                }
            }

            LogUtil.logDebug(TAG, "根据adId精确重置了${resetCount}个Banner实体状态")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "根据adId重置Banner实体状态异常: ${e.message}")
        }
    }

    /**
     * 调度重试请求
     */
    internal fun scheduleRetry() {
        synchronized(this) {
            if (!active) {
                LogUtil.logDebug(TAG, "当前非活跃状态，跳过重试")
                return@synchronized
            }

            // 取消之前的重试任务
            val oldJob = retryJob
            oldJob?.cancel()

            val retryAdsConfig = AdAppHelper.adConfig?.bannerAdConfig
            val maxRetryCount = retryAdsConfig?.adRequestRetry ?: 3
            val retryInterval = retryAdsConfig?.adRequestRetryInterval?.toLong() ?: 5000L

            // 检查重试次数限制
            if (retryCount >= maxRetryCount) {
                LogUtil.logInfo(TAG, "已达到最大重试次数($maxRetryCount)，停止重试")
                return
            }

            retryCount++
            LogUtil.logDebug(TAG, "安排第${retryCount}次重试，${retryInterval}ms后执行")

            val newJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    delay(retryInterval)

                    if (!isActive) {
                        LogUtil.logDebug(TAG, "重试执行时发现已非活跃状态，取消重试")
                        return@launch
                    }

                    val container = containerRef?.get()
                    if (container != null && container.context != null && container.isAttachedToWindow) {
                        LogUtil.logDebug(TAG, "执行第${retryCount}次重试")
                        requestBannerAds()
                    } else {
                        LogUtil.logWarning("容器已无效，取消重试")
                    }
                } catch (e: CancellationException) {
                    LogUtil.logDebug(TAG, "重试任务被取消")
                } catch (e: Exception) {
                    LogUtil.logError(TAG, "重试调度异常: ${e.message}")
                }
            }

            retryJob = newJob
        }
    }

    fun requestBannerAds() {
        if (!active) {
            LogUtil.logDebug(TAG, "当前非活跃状态，跳过Banner广告流程")
            return
        }

        val container = containerRef?.get()
        if (container == null) {
            LogUtil.logWarning("容器已被回收，停止Banner广告流程")
            return
        }

        // VIP用户检查
        if (AdAppHelper.getVipState() != MembershipType.NON_VIP) {
            LogUtil.logDebug(TAG, "VIP用户跳过Banner广告展示，VIP状态: ${AdAppHelper.getVipState()}")
            container.visibility = View.GONE
            return
        }

        retryCount = 0 // 重置重试计数

        try {
            AdAppHelper.requestBannerAd()
            showBanner(container)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "Banner广告流程异常: ${e.message}")
            container.visibility = View.VISIBLE // 保持容器可见
            LogUtil.logDebug(TAG, "异常情况下安排重试")
            scheduleRetry()
        }
    }

    /**
     * 显示Banner广告
     */
    private fun showBanner(container: ViewGroup) {
        AdAppHelper.showBannerAdSmart(container, source) { success ->
            // SwitchingFunction1 kind 0 shows the container, and resets the retries or schedules one.
            SwitchingFunction1(0, container, this).invoke(success)
        }
    }

}
