package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter

/** VideoPlayerActivity's two pages: the episode list and the details. */
class VideoPagerAdapter(activity: FragmentActivity) :
    FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: MutableList<Fragment> = ArrayList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /** Each page is tagged by its fragment, so a new adapter's pages replace those of the last one. */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    companion object {
        @JvmStatic
        fun addFragment(adapter: VideoPagerAdapter, fragment: Fragment) {
            adapter.fragments.add(fragment)
            adapter.notifyDataSetChanged()
        }
    }
}
