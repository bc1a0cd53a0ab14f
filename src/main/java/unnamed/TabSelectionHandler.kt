package unnamed

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.obnotra.velrotor.home.fragment.HistoryFragment

/**
 * Tab listener for the history tabs (type 0), a [ViewPager] (type 1) or a [ViewPager2] (other types).
 */
class TabSelectionHandler(val target: Any, val type: Int) : ah5 {

    private fun onPagerTabUnselected(tab: ch5) {}

    private fun onPagerTabReselected(tab: ch5) {}

    private fun onPager2TabUnselected(tab: ch5) {}

    private fun onPager2TabReselected(tab: ch5) {}

    /**
     * Only history tabs (type 0) react here. Pager types ignore this callback.
     */
    override fun a(tab: ch5) {
        if (type == 0) {
            HistoryFragment.setTabSelected(tab, false)
        }
    }

    override fun b(tab: ch5) {}

    override fun c(tab: ch5) {
        when (type) {
            0 -> HistoryFragment.setTabSelected(tab, true)
            // For type 1 the target must be a ViewPager, and for other types a ViewPager2, or the
            // cast throws. The ViewPager2 switch scrolls smoothly.
            1 -> (target as ViewPager).currentItem = tab.b
            else -> (target as ViewPager2).setCurrentItem(tab.b, true)
        }
    }
}
