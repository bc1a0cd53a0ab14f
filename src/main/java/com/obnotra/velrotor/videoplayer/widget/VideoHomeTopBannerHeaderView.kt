/*
 * Hosts the banner pager and feeds it: the adapter is set on the pager once at construction, and
 * setBannerData hands each new list to that same adapter.
 */
package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.videoplayer.adapter.BannerViewPagerAdapter
import com.obnotra.velrotor.videoplayer.databinding.VideoHomeTopBannerLayoutBinding
import com.velrotor.kt.core.datamanger.bean.VoVideInfo

/**
 * The banner of popular dramas at the top of the drama home's header (VideoHomeHeaderView).
 */
class VideoHomeTopBannerHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding = VideoHomeTopBannerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    val bannerAdapter = BannerViewPagerAdapter()

    init {
        binding.bannerViewPager.setAdapter(bannerAdapter)
    }

    /**
     * Data goes to the adapter, not to the pager, which works because init has already given the
     * pager this adapter.
     */
    fun setBannerData(list: List<VoVideInfo>) {
        bannerAdapter.setDatas(list)
    }
}
