/*
 * Holds one ad-free video entry and shows its title, description and cover. A null entry hides the
 * card. The entry stays readable through info for click handling.
 */
package com.obnotra.velrotor.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.obnotra.velrotor.profile.databinding.ProfileAdFreeVideoViewBinding
import com.velrotor.kt.core.datamanger.bean.AdFreeVideoInfo

/**
 * The profile's ad-free video of the day (profile_ad_free_video_view); hidden while there is none.
 */
class AdFreeVideoProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = ProfileAdFreeVideoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Written only by setData, so it always matches what the card shows.
     */
    var info: AdFreeVideoInfo? = null
        private set

    init {
        // Starts hidden until data arrives.
        setData(null)
    }

    fun setData(info: AdFreeVideoInfo?) {
        this.info = info
        visibility = if (info == null) GONE else VISIBLE
        if (info == null) return
        binding.tvTitle.text = info.title
        binding.tvDesc.text = info.desc
        // Glide ties the cover load to this view's lifecycle.
        Glide.with(this).load(info.coverUrl).into(binding.videoImage)
    }
}
