/*
 * Backs a ViewPager2 with the given fragment list, one page per fragment, and supplies each page's
 * tab title from a fixed list matched by position.
 */
package com.obnotra.velrotor.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HistoryTabAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {
    val titles = listOf("观看历史", "收藏", "点赞")

    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size

    /**
     * titles has three entries, so any position of 3 or more throws IndexOutOfBoundsException
     * here.
     */
    fun getTitle(position: Int): String {
        return titles[position]
    }
}
