/*
 * Backs a pager whose page i shows fragments[i] under the title pageTitles[i], with only the
 * visible page resumed.
 */
package com.obnotra.velrotor.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SearchPageAdapter(fm: FragmentManager,val fragments: List<Fragment>,val pageTitles: List<String>?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getCount(): Int {
        // The count comes from pageTitles: null titles give zero pages, and fragments needs at
        // least as many entries as there are titles.
        return pageTitles?.size ?:0
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles?.get(position) ?: ""
    }


}
