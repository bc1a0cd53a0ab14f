/*
 * Splits the episode list into pages of 30. Each page is an EpisodeListFragment given its index
 * range, the whole list and the current episode number, all fixed at construction. Only the
 * visible page's fragment is moved to resumed.
 */
package com.obnotra.velrotor.videoplayer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.fragment.EpisodeListFragment

import kotlin.math.min

class EpisodePagerAdapter(
    fm: FragmentManager,
    private val videoList: List<VoEpisodeInfo>,
    private val currentEpisodeNum: Int?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pageSize = 30 // 每页显示的集数

    // 计算总页数
    private val pageCount = (videoList.size + pageSize - 1) / pageSize // 向上取整

    override fun getCount(): Int {
        return pageCount
    }

    // 创建对应的 Fragment
    override fun getItem(position: Int): Fragment {
        // Start is inclusive and end is capped at the list size; the last of 3 pages over 61
        // episodes gets 60 to 61.
        val start = position * pageSize
        val end = min((position + 1) * pageSize, videoList.size)
        return EpisodeListFragment.newInstance(start, end, videoList, currentEpisodeNum)
    }

    // 设置每一页的标题
    override fun getPageTitle(position: Int): CharSequence {
        // One-based labels: 61 episodes yield 1-30, 31-60 and 61-61.
        val start = position * pageSize + 1
        val end = min((position + 1) * pageSize, videoList.size)
        return "$start-$end" // 示例：1-30, 31-60, ...
    }
}
