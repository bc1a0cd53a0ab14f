package com.zenronor.ads

import android.animation.ValueAnimator
import android.app.Activity
import android.widget.ProgressBar
import unnamed.AdAppHelper
import unnamed.LogUtil
import unnamed.OpenAdRequest
import unnamed.SwitchingFunction1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 冷启动流程管理器
 * 负责管理应用冷启动时的进度条显示和 Open Ad 展示
 *
 * 功能：
 * 1. 管理进度条显示（10秒从0到100）
 * 2. 监听 Open Ad 是否加载完成
 * 3. Open Ad 禁用：直接隐藏 loadingView
 * 4. Open Ad 加载完成：显示 Open Ad
 * 5. Open Ad 加载超时（10秒）：隐藏 loadingView 继续流程
 * 6. Open Ad 关闭：隐藏 loadingView 并释放资源
 */
class ColdStartManager(
    private val activity: Activity,
    private val progressBar: ProgressBar,
    private val helper: AdAppHelper,
    private val openAdRequest: OpenAdRequest
) {
    /**
     * This is assigned only when the posted runnable runs. If completion happens first,
     * cancelProgressAnimation finds null and the animator still starts afterwards.
     */
    private var animator: ValueAnimator? = null
    private var job: Job? = null
    /**
     * This is never reset, so each instance runs the cold start flow at most once.
     */
    private var isCompleted = false

    /**
     * 启动冷启动进度条动画和 Open Ad 加载检测
     * @param onShowOpenAd Open Ad 准备显示时的回调
     * @param onTimeout Open Ad 未启用或加载超时时的回调
     * @param onHidden 流程结束、隐藏 loadingView 时的回调
     */
    fun start(
        onShowOpenAd: (() -> Unit)? = null,
        onTimeout: (() -> Unit)? = null,
        onHidden: (() -> Unit)? = null
    ) {
        // Only a finished flow is refused. A second call while the first is still running is not
        // blocked here.
        if (isCompleted) {
            LogUtil.logInfo("ColdStartManager", "冷启动已完成，不重复启动")
            return
        }
        LogUtil.logInfo("ColdStartManager", "开始冷启动流程")
        postProgressAnimation()
        startOpenAdMonitor(onShowOpenAd, onTimeout, onHidden)
    }

    /**
     * 使用 post() 在进度条的消息队列中启动进度条动画
     */
    private fun postProgressAnimation() {
        progressBar.post {
            startProgressAnimation()
        }
    }

    /**
     * 启动进度条动画
     * 使用 ValueAnimator 实现 10 秒从 0 增加到 100 的动画效果
     *
     * 动画特点：
     * - 10 秒时长，从 0 到 100 过渡
     * - 实时更新进度条显示
     */
    private fun startProgressAnimation() {
        val valueAnimator = android.animation.ValueAnimator.ofInt(0, 100).apply {
            duration = 10000  // 10 秒动画时间
            addUpdateListener { animation ->
                if (!isCompleted) {
                    val progress = animation.animatedValue as Int
                    progressBar.progress = progress
                }
            }

            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!isCompleted) {
                        progressBar.progress = 100
                    }
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }

        valueAnimator.start()
        animator = valueAnimator
    }

    /**
     * 监测 Open Ad 是否加载完成
     * 每 200ms 检查一次 Open Ad 的加载状态，最多保持 10 秒
     * 调度逻辑：
     * - Open Ad 在 10 秒内加载完成 → 显示 Open Ad 并等待用户关闭
     * - Open Ad 禁用 → 直接隐藏 loadingView，继续流程
     * - Open Ad 加载超时（10 秒） → 隐藏 loadingView，继续流程
     */
    private fun startOpenAdMonitor(
        onShowOpenAd: (() -> Unit)?,
        onTimeout: (() -> Unit)?,
        onHidden: (() -> Unit)?
    ) {
        // Everything runs on Main, so the isCompleted checks and the callbacks share the UI
        // thread. This scope is not tied to the activity; only release() cancels it.
        job = CoroutineScope(Dispatchers.Main).launch {
            // 检查 Open Ad 是否被禁用
            if (!isOpenAdEnabled()) {
                skipOpenAd(onTimeout, onHidden)
                return@launch
            }

            // 开始监测 Open Ad 加载状态
            val startTime = System.currentTimeMillis()
            val timeoutMs = 10000L // 10 秒超时
            helper.logEvent("ADSDK_监控", "冷启动" to "开始等待 Open Ad，超时时间: 10秒")

            // 轮询检查 Open Ad 是否加载完成
            while (isActive && System.currentTimeMillis() - startTime < timeoutMs && !isCompleted) {
                if (openAdRequest.isOpenAdLoaded()) {
                    // Open Ad 加载成功，显示并等待关闭
                    onOpenAdLoaded(onShowOpenAd, onHidden)
                    // This path does not release here. Cleanup waits for the show callback in
                    // onOpenAdClosed.
                    return@launch
                }
                delay(200) // 每 200ms 检查一次
            }

            // Open Ad 加载超时，隐藏 loadingView 继续流程
            if (!isCompleted) {
                onOpenAdTimeout(onTimeout, onHidden)
            }
        }
    }

    /**
     * 检查 Open Ad 是否启用
     * 无配置时视为启用；否则要求 adControl.enable 和 openAdConfig.enable 均为 true
     */
    private fun isOpenAdEnabled(): Boolean {
        // No config at all counts as enabled. A config whose openAdConfig is null counts as
        // disabled.
        val config = helper.adConfig ?: return true
        if (!config.adControl.enable) return false
        return config.openAdConfig?.enable == true
    }

    /**
     * Open Ad 已加载，准备显示
     * 执行显示前的准备工作，展示 Open Ad，然后在关闭时调用回调
     */
    private fun onOpenAdLoaded(
        onShowOpenAd: (() -> Unit)?,
        onHidden: (() -> Unit)?
    ) {
        if (isCompleted) return
        // The flag is set before showing so the monitor loop and the timeout path cannot run a
        // second time.
        isCompleted = true
        helper.logEvent("ADSDK_监控", "冷启动" to "Open Ad 加载完成，准备显示")
        // 取消进度动画
        cancelProgressAnimation()
        // 更新进度条为 100%
        progressBar.progress = 100
        // 准备显示
        onShowOpenAd?.invoke()
        // 展示 Open Ad
        openAdRequest.showOpenAds(activity, "app_cold_start") { isShowed ->
            SwitchingFunction1(5, this, onHidden).invoke(isShowed)
        }
    }

    /**
     * Open Ad 加载超时
     * 当超过超时时间 Open Ad 仍未加载完成时触发
     */
    private fun onOpenAdTimeout(onTimeout: (() -> Unit)?, onHidden: (() -> Unit)?) {
        if (isCompleted) return
        isCompleted = true
        val timeoutTime = System.currentTimeMillis()
        val elapsedTime = System.currentTimeMillis() - timeoutTime
        helper.logEvent("ADSDK_监控", "冷启动" to "Open Ad 加载超时，隐藏加载页面进入主页面")
        // 取消进度动画
        cancelProgressAnimation()
        // 触发超时回调，隐藏 loadingView
        onTimeout?.invoke()
        // onTimeout always fires before onHidden.
        onHidden?.invoke()
        // This call cancels the coroutine it is running in. Nothing suspends after it, so the
        // method still finishes.
        release()
    }

    /**
     * Open Ad 未启用
     * 当应用配置禁用 Open Ad 时触发
     */
    private fun skipOpenAd(onTimeout: (() -> Unit)?, onHidden: (() -> Unit)?) {
        if (isCompleted) return
        isCompleted = true
        helper.logEvent("ADSDK_监控", "冷启动" to "Open Ad 未启用，直接隐藏 loadingView")
        // 取消进度动画
        cancelProgressAnimation()
        // 立即回调通知不显示 Open Ad
        onTimeout?.invoke()
        onHidden?.invoke()
        release()
    }

    /** Open Ad 关闭后（SwitchingFunction1 kind 5）：流程完成，释放资源 */
    fun hideLoadingView() = release()

    /**
     * 取消进度条动画并清理所有监听器
     *
     * 清理资源：
     * 1. 取消 ValueAnimator
     * 2. 移除所有监听器（via removeAllListeners）
     * 3. 移除所有更新监听器（via removeAllUpdateListeners）
     * 4. 清除引用
     */
    private fun cancelProgressAnimation() {
        animator?.let { anim ->
            if (anim.isRunning) {
                // cancel() triggers onAnimationEnd. isCompleted is already true by then, so the
                // bar is not forced to 100.
                anim.cancel()
            }
            // Listeners are removed only after cancel(), so the end callbacks still run during
            // cancel.
            anim.removeAllListeners()
            anim.removeAllUpdateListeners()
        }
        animator = null
    }

    /**
     * 释放所有资源
     * 1. 停止动画
     * 2. 取消协程
     * 3. 清理引用
     */
    private fun release() {
        cancelProgressAnimation()
        job?.cancel()
        job = null
        LogUtil.logInfo("ColdStartManager", "冷启动流程完成，资源已清理")
    }

    /**
     * 销毁管理器，释放所有资源
     */
    fun destroy() {
        release()
    }

    /**
     * 获取当前进度
     */
    fun getCurrentProgress(): Int {
        return progressBar.progress
    }

    /**
     * 检查冷启动是否已完成
     */
    fun isCompleted(): Boolean {
        return isCompleted
    }
}
