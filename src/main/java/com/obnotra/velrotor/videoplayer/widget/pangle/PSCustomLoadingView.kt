/*
 * Supplies the short-play SDK with a custom loading indicator that reports its type as Loading.
 * The SDK-driven startAnimating and stopAnimating calls show and hide the videoFlLoading
 * container, and no other animation state is tracked.
 */
package com.obnotra.velrotor.videoplayer.widget.pangle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.obnotra.velrotor.videoplayer.databinding.VideoItemLoadingViewBinding
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible

class PSCustomLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PSSDK.IControlLoadingView {

    /**
     * Inflating with attachToRoot true adds the layout to this FrameLayout, so videoFlLoading is a
     * descendant of this view.
     */
    private val binding: VideoItemLoadingViewBinding =
        VideoItemLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Nothing is customized per item, so the indicator looks the same for every index.
     */
    override fun bindItemData(shortPlayFragment: ShortPlayFragment?, shortPlay: ShortPlay?, index: Int) {
        // 在这里可以根据 index 和 shortPlay 定制加载动画的显示内容
    }

    override fun startAnimating() {
        // Only visibility changes here, so repeated start calls have no added effect.
        visible(binding.videoFlLoading)
    }

    override fun stopAnimating() {
        // gone, rather than invisible, takes the container out of layout while loading is stopped.
        gone(binding.videoFlLoading)
    }

    override fun getControlViewType(): PSSDK.ControlViewType {
        return PSSDK.ControlViewType.Loading
    }
}
