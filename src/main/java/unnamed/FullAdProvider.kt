/*
 * Supplies full-screen native ad views to the short-play SDK's draw-ad feed for a
 * PSShortPlayListFragment. onPrepareAd starts a preload. onObtainAdView inflates a black,
 * full-size ad layout with its loading indicator shown, remembers the ad container in adViews and
 * the root view in the fragment's adViewCache under the page index. onDestroy releases the ad in
 * each remembered container and then empties both collections.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bytedance.sdk.shortplay.api.PSSDK
import com.zenronor.ads.entity.NativeAdSize
import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment

/**
 * 广告 Provider 类
 * 负责全屏广告 View 的创建、广告资源的预加载与释放
 */
class FullAdProvider(@JvmField val params: PSShortPlayListFragment) : PSSDK.DrawAdProvider {

    // 保存广告容器引用列表，用于后续销毁
    @JvmField
    val adViews = ArrayList<FrameLayout>()

    /**
     * 预加载全屏广告
     */
    override fun onPrepareAd() {
        AdAppHelper.requestNativeFullAd()
        LogUtil.logDebug("PSShortPlayListFragment", "开始预加载 Native Full 广告")
    }

    /**
     * 创建广告 View（使用全屏广告布局）
     */
    override fun onObtainAdView(pageIndex: Int, episodePosition: Int): View {
        val context = params.requireContext()

        // 使用全屏广告布局
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.video_player_ad_item_view,
            null
        )

        // -1 is MATCH_PARENT for both width and height. The view is inflated without a parent, so
        // it gets no layout params unless they are set here.
        rootView.layoutParams = FrameLayout.LayoutParams(-1, -1)

        rootView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))


        // 获取广告容器（用于附加广告内容）
        val adViewContainer = rootView.findViewById<FrameLayout>(ViewIds3.ad_view_container)

        val loadingView = rootView.findViewById<View>(ViewIds3.ad_loading)!!
        loadingView.visibility = View.VISIBLE


        // The !! throws if the layout has no ad container. The container is kept so that onDestroy
        // can release the ad attached to it.
        adViews.add(adViewContainer!!)
        params.adViewCache.put(pageIndex, rootView)
        LogUtil.logDebug("PSShortPlayListFragment","Native Full 广告容器创建（使用布局），位置: $pageIndex, 索引: $episodePosition")
        return rootView
    }

    /**
     * 释放所有已创建的全屏广告资源
     */
    override fun onDestroy() {
        // 逐个释放全屏广告
        adViews.forEach { adContainer ->
            AdAppHelper.destroyNativeAd(adContainer, NativeAdSize.FULL)
        }
        LogUtil.logDebug("PSShortPlayListFragment","释放 ${adViews.size} 个 Native Full 广告资源")
        // The count is logged before clearing, so it reports the number of containers actually
        // released.
        adViews.clear()
        params.adViewCache.clear()
    }

}
