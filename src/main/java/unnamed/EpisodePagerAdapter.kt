/*
 * Splits a video list into pages of 30 for a fragment pager. Each page gets a range title and an
 * EpisodeListFragment that receives the whole list, the page's start and end indices and the
 * initial category.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.obnotra.velrotor.videoplayer.fragment.EpisodeListFragment

class EpisodePagerAdapter(
    fm: FragmentManager,
    private val videoList: List<*>,
    private val initialCategory: Int?,
) : FragmentPagerAdapter(
    fm
) {
    private val pageSize: Int =
        30
    /**
     * This is ceiling division. For example, 65 videos give (65 + 29) / 30 = 3 pages, titled 1-30,
     * 31-60 and 61-65. An empty list gives no pages.
     */
    private val pageCount: Int = (videoList.size + pageSize - 1) / pageSize

    override fun getCount(): Int = pageCount

    override fun getPageTitle(position: Int): CharSequence =
        "${position * pageSize + 1}-${minOf((position + 1) * pageSize, videoList.size)}"

    override fun getItem(position: Int): Fragment {
        val pageSize = this.pageSize
        val videoList = this.videoList
        val end = minOf((position + 1) * pageSize, videoList.size)
        val fragment = EpisodeListFragment()
        fragment.startIndex = position * pageSize
        fragment.endIndex = end
        fragment.videoList = videoList
        fragment.initialCategory = initialCategory
        return fragment
    }
}
