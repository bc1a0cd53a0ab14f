/*
 * Fills the details page head from one video record: setVideoInfo writes the title, the episode
 * line, the tags and the cover into the inflated views. The tags show in a horizontal list backed
 * by the adapter made at construction.
 */
package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.adapter.DetailsTagAdapter
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsHeadViewBinding

/** The head of the details page: cover, title, the number of episodes and the category tags. */
class VideoDetailsHeadLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: VideoDetailsHeadViewBinding =
        VideoDetailsHeadViewBinding.inflate(LayoutInflater.from(context), this, true)

    val tagAdapter = DetailsTagAdapter()

    init {
        // Tags scroll sideways in one row; the adapter is attached once here and only refilled
        // later.
        binding.rvVideoTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvVideoTag.adapter = tagAdapter
    }

    fun setVideoInfo(info: VoVideInfo?) {
        // A null record leaves whatever was shown before.
        if (info == null) return
        binding.tvTitle.text = info.title
        // The episode line is the localized label, a dot and the count: for 40 episodes it reads
        // the label followed by ".40".
        binding.tvEpisodeNumber.text =
            context.getString(com.velrotor.kt.core.R.string.core_video_ep) + "." + info.episodesCount
        // Null categories clear the tags through an empty list.
        tagAdapter.submitList(info.categories.orEmpty())
        Glide.with(this).load(info.coverUrl).into(binding.videoImage)
    }
}
