package unnamed

import androidx.viewpager.widget.ViewPager

/** VideoPlayerActivity's pager between the episode list (page 0) and the details (page 1). */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener()
