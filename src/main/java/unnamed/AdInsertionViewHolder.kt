/*
 * Shows a full-screen native ad as one page of the short-video list and reports when that page
 * should be skipped. Binding only asks AdAppHelper to request an ad. When the position becomes
 * current, the ad is placed into adViewContainer, and unbind releases it. If no loaded ad exists,
 * or loading fails, onAdSkipped receives the page position so the owner can move past this page.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenronor.ads.entity.NativeAdSize
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo

class AdInsertionViewHolder(
    parent: ViewGroup,
    val binding: ItemAdInsertionBinding =
        ItemAdInsertionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : BaseShortViewHolder(binding.root) {

    /**
     * Set by the owner and called with the page position whenever this page has no ad to show;
     * while it is null, a skip does nothing.
     */
    var onAdSkipped: ((Int) -> Unit)? = null

    // 绑定剧集数据
    override fun bindEpisode(position: Int, episode: VoEpisodeInfo?) {
        // Both position and episode are unused; the request is made at bind time, before
        // onPositionChanged asks whether an ad has loaded.
        AdAppHelper.requestNativeFullAd()
    }

    /**
     * The root is made visible again on each call because the no-ad branch below sets it to GONE,
     * and the same holder can be shown again.
     */
    override fun onPositionChanged(position: Int) {
        // 显示广告容器
        binding.adRoot.visibility = View.VISIBLE

        val adContainer = binding.adViewContainer

        // 检查是否有可用的全屏原生广告
        if (AdAppHelper.hasLoadedNativeFullAd()) {
            LogUtil2.logDebug("DynamicAdInsertion", "开始加载新广告，位置: $position")
            // broadcastId is "tvId:" followed by the current video id, or "tvId:" alone when there
            // is no video.
            AdAppHelper.loadNativeFullAd(
                container = adContainer,
                broadcastId = "tvId:${videoInfo?.id ?: ""}",
                callback = object : AdAppCallback {
                    override fun onAdLoaded(
                        container: FrameLayout?,
                        networkName: String?,
                        nativeBanner: Boolean
                    ) {
                    }

                    override fun onAdFailed(errorMsg: String) {
                        LogUtil2.logDebug(
                            "DynamicAdInsertion",
                            "广告加载失败，触发跳过，位置: $position, error: $errorMsg"
                        )

                        // This position is the page position captured from onPositionChanged; the
                        // onExposure parameter of the same name hides it only inside that method.
                        onAdSkipped?.invoke(position)
                    }

                    override fun onExposure(
                        adId: Int,
                        adPlatform: String,
                        status: String,
                        position: String?,
                        searchId: String?,
                        cache: Boolean
                    ) {
                    }

                    override fun onClick(adId: Int, adPlatform: String, position: String?) {
                    }
                }
            )
        } else {
            // 没有可用广告，隐藏广告容器并直接触发跳过逻辑
            binding.adRoot.visibility = View.GONE

            LogUtil2.logDebug("DynamicAdInsertion", "无新广告，自动跳过，位置: $position")

            // 调用跳过回调
            onAdSkipped?.invoke(position)
        }
    }

    override fun unbind() {
        super.unbind()
        val adContainer = binding.adViewContainer
        // Releases the full-size native ad held in the container, so a later bind starts from an
        // empty container.
        AdAppHelper.destroyNativeAd(adContainer, NativeAdSize.FULL)
    }
}
