package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll bar state that EpisodeScrollListener kind 2 updates: the part of RecyclerView's
 * fast-scroller (a library internal, not public) that its scroll listener reads and writes.
 */
class ScrollTracker(val recyclerView: RecyclerView, val minimumRange: Int) {
    var viewWidth = 0
    var viewHeight = 0
    var needVerticalBar = false
    var needHorizontalBar = false
    var verticalThumbCenterY = 0
    var verticalThumbHeight = 0
    var horizontalThumbCenterX = 0
    var horizontalThumbWidth = 0
    var state = 0
        private set

    fun setState(state: Int) {
        this.state = state
    }
}
