/*
 * Supplies the short-play SDK with a custom error page: a FrameLayout that inflates its layout
 * into itself and reports its type as ERROR_PAGE. The retry button's click goes to a ClickHandler3
 * built with this view, and a host supplies a callback through onRetry or setRetryListener.
 */
package com.obnotra.velrotor.videoplayer.widget.pangle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.obnotra.velrotor.videoplayer.databinding.VideoPlayErrorViewBinding
import unnamed.ClickHandler3
import unnamed.LogUtil

class PSCustomErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PSSDK.IControlView {

    /**
     * Inflating with attachToRoot true adds the layout's root as a child of this FrameLayout, so
     * the view shows its content without a separate addView call.
     */
    val binding: VideoPlayErrorViewBinding =
        VideoPlayErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    var onRetry: (() -> Unit)? = null

    init {
        // The listener is set once, at construction.
        binding.btnRetry.setOnClickListener(ClickHandler3(this, 14))
    }

    override fun bindItemData(shortPlayFragment: ShortPlayFragment?, shortPlay: ShortPlay?, index: Int) {
        // With a null shortPlay, the safe call logs the text "null" instead of throwing.
        LogUtil.logDebug("PSCustomErrorView", "bindItemData ${shortPlay?.title}")
        // 在这里可以根据 index 和 shortPlay 定制错误页面的显示内容
    }

    override fun getControlViewType(): PSSDK.ControlViewType {
        return PSSDK.ControlViewType.ERROR_PAGE
    }

    /**
     * Each call replaces any earlier callback, just as assigning onRetry directly does.
     */
    fun setRetryListener(listener: () -> Unit) {
        onRetry = listener
    }
}
