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
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.R
import com.obnotra.velrotor.home.adapter.HistoryTabAdapter
import com.obnotra.velrotor.home.databinding.HomeHistoryTabItemViewBinding
import unnamed.MainClickListener
import unnamed.TabSelectionHandler

/**
 * The history tab of the home screen: its pages (watch and read history first) under a row of
 * tabs. While a page is in edit mode the pages don't swipe and the tab row is hidden.
 */
class HistoryFragment : Fragment() {

    var historyFragment: PlayHistoryFragment? = null
    var favoriteFragment: FavoriteFragment? = null
    var likeFragment: LikeFragment? = null

    lateinit var headerLayout: LinearLayout
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    lateinit var btnEdit: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_history_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        headerLayout = view.findViewById<LinearLayout>(R.id.header_layout)!!
        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)!!
        viewPager = view.findViewById<ViewPager2>(R.id.view_pager)!!
        btnEdit = view.findViewById<TextView>(R.id.btn_edit)!!
        historyFragment = PlayHistoryFragment()
        favoriteFragment = FavoriteFragment()
        likeFragment = LikeFragment()
        viewPager.adapter = HistoryTabAdapter(
            requireActivity(),
            listOf<Fragment>(historyFragment!!, favoriteFragment!!, likeFragment!!)
        )
        val titles = listOf(
            getString(R.string.history),
            getString(R.string.favorite),
            getString(R.string.like)
        )
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val item = HomeHistoryTabItemViewBinding.inflate(layoutInflater)
            item.textView.text = titles[position]
            tab.customView = item.root
        }.attach()
        tabLayout.addOnTabSelectedListener(TabSelectionHandler(this, 0))
        tabLayout.getTabAt(viewPager.currentItem)?.let { setTabSelected(it, true) }
        // The favourites page has its edit mode started from here; the watch history page has its
        // own edit button.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                btnEdit.visibility = if (position == 1) View.VISIBLE else View.GONE
            }
        })
        btnEdit.setOnClickListener(MainClickListener(3))
        LiveEventBus.get<Int>("upEditMode").observe(viewLifecycleOwner) { mode ->
            viewPager.isUserInputEnabled = mode == 0
            headerLayout.visibility = if (mode == 0) View.VISIBLE else View.INVISIBLE
        }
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
