package com.obnotra.velrotor.home.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.databinding.HomeHistoryTabFragmentBinding
import unnamed.ActivityRunnable
import unnamed.BooleanCallback
import unnamed.MainClickListener

/**
 * The history tab of the home screen: its pages (watch and read history first) under a row of
 * tabs. While a page is in edit mode the pages don't swipe and the tab row is hidden.
 */
class HistoryFragment : Fragment() {

    var historyFragment: PlayHistoryFragment? = null
    var favoriteFragment: FavoriteFragment? = null
    var likeFragment: LikeFragment? = null

    var binding: HomeHistoryTabFragmentBinding? = null

    val headerLayout: LinearLayout get() = binding!!.headerLayout
    val tabLayout: TabLayout get() = binding!!.tabLayout
    val viewPager: ViewPager2 get() = binding!!.viewPager
    val btnEdit: TextView get() = binding!!.btnEdit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeHistoryTabFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActivityRunnable(this, 1).run()
        tabLayout.getTabAt(viewPager.currentItem)?.let { setTabSelected(it, true) }
        // The favourites page has its edit mode started from here; the watch history page has its
        // own edit button.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                btnEdit.visibility = if (position == 1) View.VISIBLE else View.GONE
            }
        })
        btnEdit.setOnClickListener(MainClickListener(3))
        LiveEventBus.get<Int>("upEditMode").observe(viewLifecycleOwner) { BooleanCallback(this, 12)(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Marks a tab's title as the chosen one (selected and bold) or not. */
        @JvmStatic
        fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
            val title = tab.customView as? TextView ?: return
            title.isSelected = selected
            title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
