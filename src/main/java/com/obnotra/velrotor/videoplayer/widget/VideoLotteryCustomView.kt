package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.videoplayer.databinding.VideoLotteryCustomViewBinding
import unnamed.ClickHandler3

/**
 * The lottery panel over the player and the discover feed: the lottery page
 * (binding.customLotteryWebView) with a close button that hides the panel.
 */
class VideoLotteryCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: VideoLotteryCustomViewBinding =
        VideoLotteryCustomViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.icClose.setOnClickListener(ClickHandler3(this, 29))
    }

    fun hide() {
        visibility = GONE
    }
}
