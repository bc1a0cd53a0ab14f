/*
 * Shows a list of fragments in a ViewPager, with every title starting as null. The adapter only
 * learns its ViewPager when the pager calls startUpdate. Fragments added before that are just
 * stored. Later additions also notify the pager and raise its offscreen limit to the page count,
 * so every page stays alive while keepAllPages is true.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

class FragmentListPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<CharSequence?> = ArrayList()
    private var viewPager: ViewPager? = null
    private var currentFragment: Fragment? = null

    // 是否预加载全部页面
    private val keepAllPages = true

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager)

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        titles.add(null)
        // Until startUpdate has captured the pager, only the list grows and both the notify and
        // the limit change are skipped.
        if (viewPager == null) {  // 确保已关联ViewPager
            return
        }
        val count = fragments.count()
        notifyDataSetChanged()
        if (keepAllPages) {
            // With three fragments the limit becomes 3, so no page is destroyed while swiping.
            viewPager!!.setOffscreenPageLimit(count)
        } else {
            viewPager!!.setOffscreenPageLimit(1)
        }
    }

    override fun getCount(): Int {
        return fragments.count()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
    
    /**
     * 返回 Fragment 的唯一 ID
     * 对于 FragmentPagerAdapter（使用 FragmentManager），
     * 使用 Fragment 的 hashCode 作为唯一标识符
     */
    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter builds fragment tags from this id, so the hashCode ties a stored
        // fragment to its instance rather than to its position.
        return getItem(position).hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (currentFragment != obj) {
            currentFragment = obj as Fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        // The container is cached as the pager here, and a container that is not a ViewPager
        // throws ClassCastException.
        viewPager = container as ViewPager
        if (keepAllPages) {
            container.setOffscreenPageLimit(fragments.count())
        } else {
            container.setOffscreenPageLimit(1)
        }
    }
}
