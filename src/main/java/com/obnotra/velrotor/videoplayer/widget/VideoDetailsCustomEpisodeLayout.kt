/*
 * An episode picker that splits a list into pages of 30. A horizontal row of range titles drives a
 * pager holding one list fragment per page. setEpisodeList builds both together; tapping a title
 * turns the pager and calls onPageSelected, while taps on episodes inside a fragment go to
 * onEpisodeSelected. The context must be a FragmentActivity, because the pager adapter is built
 * from it at construction and the cast fails otherwise.
 */
package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.fragment.EpisodeHorListFragment

import kotlin.jvm.JvmOverloads

import unnamed.EpisodeActionHandler
import unnamed.EpisodeLayoutBinding
import unnamed.FragmentListPagerAdapter
import unnamed.SelectionListAdapter

class VideoDetailsCustomEpisodeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by the first setEpisodeList call with a non-null list; every later call returns early,
     * so the pages are built only once.
     */
    var initialized: Boolean = false
    var videoList: ArrayList<VoEpisodeInfo>? = null
    /**
     * Index of the page shown, or -1 when no playing episode was given.
     */
    var selectedPage = 0
    var curPlayEpisodeNum = 0
    var onPageSelected: ((page: Int) -> Unit)? = null
    /** Told the episode tapped in any page (EpisodeActionHandler kind 3 hands it on). */
    var onEpisodeSelected: ((VoEpisodeInfo) -> Any?)? = null
    val binding: EpisodeLayoutBinding = EpisodeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    val fragments = ArrayList<EpisodeHorListFragment>()
    val adapter = SelectionListAdapter(0, 0.toByte())

    init {
        binding.rvPageTitles.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvPageTitles.adapter = adapter
        // A title tap switches page without animation and keeps selectedPage in step.
        adapter.setOnItemClickListener { _, _, position: Int ->
            selectedPage = position
            binding.viewPager.setCurrentItem(position, false)
            onPageSelected?.invoke(position)
        }
    }

    private val pagerAdapter = FragmentListPagerAdapter(context as FragmentActivity)

    fun setEpisodeList(videoList: List<VoEpisodeInfo>?, curPlayEpisodeNum: Int, callBack: ((VoEpisodeInfo) -> Any?)?) {
        if (videoList == null) return
        if (initialized) return
        // The pager adapter is detached while fragments are added, then set again at the end.
        binding.viewPager.adapter = null
        initialized = true
        fragments.clear()
        this.onEpisodeSelected = callBack
        this.videoList = ArrayList(videoList)
        val size = videoList.size
        val pageTitles = ArrayList<String>()
        // 计算标题范围 (每页30个)
        for (i in 1..size step 30) {
            val end = (i + 29).coerceAtMost(size)
            pageTitles.add("$i-${end}")
        }
        this.curPlayEpisodeNum = curPlayEpisodeNum
        // Episode 45 falls on page (45 - 1) / 30 = 1; a number below 1 gives -1, so no title is
        // marked selected and the pager is not moved.
        this.selectedPage = if (this.curPlayEpisodeNum < 1) {
            -1
        } else {
            (this.curPlayEpisodeNum - 1) / 30
        }
        adapter.setSelectedPosition(this.selectedPage)
        adapter.submitList(pageTitles)
        pageTitles.forEachIndexed { index, _ ->
            //列表分页分批次设置
            val fragment = this.videoList?.let { list ->
                val end = ((index + 1) * 30).coerceAtMost(list.size)
                val playingEpisodeNum: Int? = this.curPlayEpisodeNum
                // A tapped episode goes to onEpisodeSelected; the title row only turns the page.
                EpisodeHorListFragment().apply {
                    this.startIndex = index * 30
                    this.endIndex = end
                    this.videoList = list
                    this.playingEpisodeNum = playingEpisodeNum
                    // Each fragment shares this layout's handler, so taps in any page reach the
                    // same onEpisodeSelected.
                    this.onVideoClick = EpisodeActionHandler(this@VideoDetailsCustomEpisodeLayout, 3)
                }
            }
            fragment?.let {
                fragments.add(fragment)
                pagerAdapter.addFragment(fragment)
            }

        }
        binding.viewPager.adapter = pagerAdapter
        if (this.selectedPage >= 0) {
            binding.viewPager.setCurrentItem(this.selectedPage, false)
        }
    }

    companion object {
        const val TAG_COUNT = 0
    }

}
