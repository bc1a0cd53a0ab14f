package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.obnotra.velrotor.videoplayer.databinding.VideoHomeHeaderViewLayouotBinding
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import unnamed.HomeTopVideoAdapter

/**
 * The drama home's list header: the banner of popular dramas, the subscribe and SKU banners and
 * the grid of the first nine dramas, filled by UiStateCollector and DramaHomeFragmentHandler.
 */
class VideoHomeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding = VideoHomeHeaderViewLayouotBinding.inflate(LayoutInflater.from(context), this, true)

    /** The views that hold the banner. */
    val bannerHolder get() = binding

    val gridAdapter = HomeTopVideoAdapter()

    init {
        binding.rvVideoList.layoutManager = GridLayoutManager(context, 3)
        binding.rvVideoList.adapter = gridAdapter
    }

    fun setBannerData(list: List<VoVideInfo>) {
        binding.bannerViewPager.setBannerData(list)
    }
}
