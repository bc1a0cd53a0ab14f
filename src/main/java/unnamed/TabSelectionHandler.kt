/*
 * Routes TabLayout selection events by type. Type 0 marks history tabs selected or unselected,
 * type 1 moves a ViewPager to the tab's position, and any other type smooth-scrolls a ViewPager2.
 * The target must match the type, or the cast throws.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obnotra.velrotor.home.fragment.HistoryFragment

/**
 * Tab listener for the history tabs (type 0), a [ViewPager] (type 1) or a [ViewPager2] (other types).
 */
class TabSelectionHandler(val target: Any, val type: Int) : TabLayout.OnTabSelectedListener {

    private fun onPagerTabUnselected(tab: TabLayout.Tab) {}

    private fun onPagerTabReselected(tab: TabLayout.Tab) {}

    private fun onPager2TabUnselected(tab: TabLayout.Tab) {}

    private fun onPager2TabReselected(tab: TabLayout.Tab) {}

    /**
     * Only type 0 reacts to unselection; the pager types need no action.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (type == 0) {
            HistoryFragment.setTabSelected(tab, false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (type) {
            0 -> HistoryFragment.setTabSelected(tab, true)
            1 -> (target as ViewPager).currentItem = tab.position
            else -> (target as ViewPager2).setCurrentItem(tab.position, true)
        }
    }
}
