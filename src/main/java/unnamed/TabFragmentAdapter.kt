/*
 * Serves a fixed list of fragments as pager pages, with page titles taken by position.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabFragmentAdapter(fm: FragmentManager,
                         private val fragments: List<Fragment>,
                         private val titles: List<String>?
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        // The page count comes from titles, not fragments, so a null title list gives zero pages.
        return titles?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getPageTitle(position: Int): CharSequence {
        // With null titles the count is zero, so this fallback is not reached.
        return titles?.get(position) ?: ""
    }


}
