/*
 * Shows a full-screen native ad as one page of the vertical video list: binding asks AdAppHelper
 * to preload an ad, selecting the page renders a loaded ad or skips, and unbinding destroys the ad
 * view. Skips on a missing or failed ad are reported with the holder's position through the single
 * callback set by setOnAutoSkipAdCallback.
 */
package com.obnotra.velrotor.videoplayer.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenronor.ads.entity.NativeAdSize
import unnamed.AdAppHelper
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.videoplayer.databinding.VideoPlayerAdItemViewBinding

// 创建广告专用的ViewHolder
class ADViewHolder(parent: ViewGroup, val binding: VideoPlayerAdItemViewBinding = VideoPlayerAdItemViewBinding.inflate(
    LayoutInflater.from(parent.context), parent, false
)
) : BaseShortViewHolder(binding.root) {

    
    // 添加自动跳过广告的回调
    private var autoSkipAdCallback: ((adPosition: Int) -> Unit)? = null

    /**
     * Only one callback is kept; a second call replaces the first.
     */
    fun setOnAutoSkipAdCallback(callback: (adPosition: Int) -> Unit) {
        autoSkipAdCallback = callback
    }

    override fun onBind(position: Int, data: VoEpisodeInfo?) {
        AdAppHelper.requestNativeFullAd()
    }

    override fun onPageSelect(position: Int) {
        // 显示loading
        binding.adLoading.visibility = View.VISIBLE

        // 加载原生广告，使用ViewHolder位置
        AdAppHelper.run {
            if (hasLoadedNativeFullAd()) {
                LogUtils.d("DynamicAdInsertion", "开始加载新广告，位置: $position")
                // Without a video detail the tag becomes "tvId:" with no id after it.
                val tvId = mTvDetail?.id ?: ""
                loadNativeFullAd(binding.adViewContainer,"tvId:${tvId}" ) { isSuccess ->
                    handleAdLoadResult(position, isSuccess as Boolean)
                }
            } else {
                // With no ad already loaded nothing is requested here; the loader is hidden and
                // the page is skipped right away.
                binding.adLoading.visibility = View.GONE
                LogUtils.d("DynamicAdInsertion", "无新广告，自动跳过，位置: $position")
                autoSkipAdCallback?.invoke(position)
            }
        }

    }

    // 广告加载结果处理的通用方法
    private fun handleAdLoadResult(position: Int, isSuccess: Boolean) {
        if (isSuccess) {
            binding.adLoading.visibility = View.GONE
            LogUtils.d("DynamicAdInsertion", "广告加载成功，位置: $position")
        } else {
            binding.adLoading.visibility = View.GONE

            // 广告加载失败，自动跳过到当前ViewHolder位置
            LogUtils.d("DynamicAdInsertion", "广告加载失败，自动跳过，位置: $position")
            autoSkipAdCallback?.invoke(position)
        }
    }

    override fun unBind() {
        super.unBind()
        // Releases the full-size native ad held in the container once the page is recycled.
        AdAppHelper.destroyNativeAd(binding.adViewContainer,NativeAdSize.FULL)
    }

}
