/*
 * Sends RecyclerView scroll callbacks to one target chosen by kind. Kind 0 drives
 * CustomEpisodeDialog, kind 1 DetailsEpisodeBottomSheetDialog and kind 2 a ScrollTracker's
 * scrollbars; any other kind drives ShortListFragment, in onScrolled only. For the two episode
 * dialogs, onScrolled keeps the selected page tab (30 episodes per tab) in step with the first
 * visible episode while the dialog's flag (tabSelectedByUser or scrollLocked) is false.
 * onScrollStateChanged clears that flag when scrolling goes idle, so tab updates are held back
 * until a scroll has settled.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.dialog.DetailsEpisodeBottomSheetDialog
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.widget.CustomEpisodeDialog

/**
 * RecyclerView滚动监听器，按kind分发到不同的目标
 */
class EpisodeScrollListener(val target: Any, val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only kinds 0 and 1 react to scroll-state changes. Kind 0 casts target to
        // CustomEpisodeDialog (the episode sheet that plays the older EpisodeBottomSheetDialog's
        // part), kind 1 to DetailsEpisodeBottomSheetDialog. A mismatched target throws
        // ClassCastException.
        when (kind) { 
            1 -> when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // 滚动停止
                    LogUtil2.logDebug("RecyclerView", "滚动停止")
                    // 重置用户选择标志
                    val dialog = target as DetailsEpisodeBottomSheetDialog
                    dialog.tabSelectedByUser = false
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // 用户拖拽滚动
                    LogUtil2.logDebug("RecyclerView", "用户拖拽滚动")
                }

                RecyclerView.SCROLL_STATE_SETTLING -> {
                    // 滚动减速停止
                    LogUtil2.logDebug("RecyclerView", "滚动减速停止")
                }
            }
            0 -> when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // 滚动停止
                    LogUtil2.logDebug("RecyclerView", "滚动停止")

                    val dialog = target as CustomEpisodeDialog
                    // scrollLocked is cleared only once scrolling has settled.
                    dialog.scrollLocked = false
                }

                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // 用户拖拽滚动
                    LogUtil2.logDebug("RecyclerView", "用户拖拽滚动")
                }

                RecyclerView.SCROLL_STATE_SETTLING -> {
                    // 滚动减速停止
                    LogUtil2.logDebug("RecyclerView", "滚动减速停止")
                }
            }
            else -> Unit
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            2 -> {
                // Each axis shows a bar only when its scroll range exceeds the view size and the
                // view size is at least minimumRange.
                val verticalOffset = recyclerView.computeHorizontalScrollOffset()
                val horizontalOffset = recyclerView.computeVerticalScrollOffset()
                val dialog = target as ScrollTracker

                // 计算显示条件
                val verticalRange = dialog.recyclerView.computeVerticalScrollRange()
                val verticalExtent = dialog.viewHeight
                val barWidth = dialog.minimumRange
                dialog.needVerticalBar = verticalRange - verticalExtent > 0 && verticalExtent >= barWidth

                val horizontalRange = dialog.recyclerView.computeHorizontalScrollRange()
                val horizontalExtent = dialog.viewWidth
                dialog.needHorizontalBar = horizontalRange - horizontalExtent > 0 && horizontalExtent >= barWidth

                val shouldShow = dialog.needVerticalBar || dialog.needHorizontalBar

                if (shouldShow) {
                    // 准备显示逻辑
                    if (dialog.needVerticalBar) {
                        // Thumb center is (extent/2 + offset) * extent / range along that axis,
                        // and thumb length is extent² / range, capped at extent. For example, a
                        // view height of 1000, range 4000 and vertical offset 2000 give a center
                        // of 625 and a thumb height of 250.
                        val newOffsetY = ((verticalExtent / 2f + horizontalOffset) * verticalExtent / verticalRange).toInt()
                        dialog.verticalThumbCenterY = newOffsetY
                        dialog.verticalThumbHeight = Math.min(verticalExtent, verticalExtent * verticalExtent / verticalRange)
                    }
                    if (dialog.needHorizontalBar) {
                        val newOffsetX = ((horizontalExtent / 2f + verticalOffset) * horizontalExtent / horizontalRange).toInt()
                        dialog.horizontalThumbCenterX = newOffsetX
                        dialog.horizontalThumbWidth = Math.min(horizontalExtent, horizontalExtent * horizontalExtent / horizontalRange)
                    }
                    // The state moves to 1 only from 0 or 1, so any other state is left as it is
                    // while bars are needed. When no bar is needed the state goes back to 0.
                    val state = dialog.state
                    if (state == 0 || state == 1) {
                        dialog.setState(1)
                    }
                } else {
                    if (dialog.state != 0) {
                        dialog.setState(0)
                    }
                }
            }
            1 -> {
                val dialog = target as DetailsEpisodeBottomSheetDialog
                // 只有当不是用户主动选择时才更新选中状态
                if (!dialog.tabSelectedByUser) {
                    val view = recyclerView
                    val layoutManager = view.layoutManager as GridLayoutManager
                    val firstPos = layoutManager.findFirstVisibleItemPosition()
                    // With no visible item, such as an empty list, the tab selection is left
                    // unchanged.
                    if (firstPos == RecyclerView.NO_POSITION) return
                    val firstEpisode = dialog.episodes[firstPos]
                    // The tab index is (episodeNum - 1) / 30. Episode 45 maps to tab 1, a null
                    // number counts as episode 1 (tab 0), and a number below 1 gives -1.
                    val episodeToPageIdx = firstEpisode.episodeNum ?: 1
                    val pageIndex = if (episodeToPageIdx >= 1) (episodeToPageIdx - 1) / 30 else -1
                    dialog.episodeNumTabAdapter.setSelectedPosition(pageIndex)
                    dialog.centerTabAt(pageIndex)
                }
            }
            0 -> {
                val dialog = target as CustomEpisodeDialog
                val canScrollDown = dialog.episodeRecycler.canScrollVertically(1)
                LogUtil2.logDebug("RecyclerView", "===" + canScrollDown)
                if (!dialog.scrollLocked) {
                    val targetPageIndex: Int
                    // Once the list cannot scroll further down, the last tab is selected directly
                    // instead of being derived from the first visible episode.
                    if (dialog.episodeRecycler.canScrollVertically(1)) {
                        // 获取第一个可见项的位置，找到对应的Tab
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                        val firstVisibleEpisode = dialog.episodeList[firstVisiblePos]
                        val episodeNum = firstVisibleEpisode.episodeNum ?: 1
                        // 计算对应的Tab位置：每组30集
                        targetPageIndex = if (episodeNum >= 1) (episodeNum - 1) / 30 else -1
                    } else {
                        targetPageIndex = dialog.numTabAdapter.itemCount - 1
                    }
                    // 更新Tab选中状态
                    dialog.numTabAdapter.setSelectPosition(targetPageIndex)
                    // 滚动Tab到选中位置
                    dialog.scrollNumTabToPosition(targetPageIndex)
                }
            }
            else -> {
                // Kinds other than 0, 1 and 2 land here. While pauseScrollTracking is true the
                // direction is frozen; otherwise a positive dy marks downward scrolling, and zero
                // or a negative dy marks upward scrolling.
                val fragment = target as ShortListFragment
                if (!fragment.pauseScrollTracking) {
                    val scrollingDown = dy > 0
                    // 更新滚动方向
                    fragment.isScrollingDown = scrollingDown
                    LogUtil2.logDebug("DynamicAdInsertion", "实时滚动方向: ${if (scrollingDown) "下滑" else "上滑"}, dy=$dy")
                }
            }
        }
    }
}
