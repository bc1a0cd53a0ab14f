package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsHeadViewBinding

/** The head of the details page: cover, title and the number of episodes. */
class VideoDetailsHeadLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: VideoDetailsHeadViewBinding =
        VideoDetailsHeadViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(info: VoVideInfo) {
        binding.tvTitle.text = info.title
        binding.tvEpisodeNumber.text =
            context.getString(com.velrotor.kt.core.R.string.core_video_ep) + "." + info.episodesCount
        Glide.with(this).load(info.coverUrl).into(binding.videoImage)
    }
}
