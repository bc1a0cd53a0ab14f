package unnamed

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obnotra.velrotor.home.databinding.HomeHistoryTabItemViewBinding
import com.obnotra.velrotor.home.fragment.HistoryFragment

/**
 * Makes the tabs of a pager; kind 16: the history tab's pages, each tab its title's item view
 * (host a HistoryFragment, data the titles).
 */
class DispatchCallback(val kind: Int, val host: Any, val data: Any?) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = host as HistoryFragment
        val titles = data as List<*>
        val item = HomeHistoryTabItemViewBinding.inflate(fragment.layoutInflater)
        item.textView.text = titles[position] as String
        tab.customView = item.root
    }
}
