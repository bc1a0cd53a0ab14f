/*
 * A single event callback whose behavior is fixed by the kind it is built with. Each invoke casts
 * its payload to the type that branch expects and then updates the fragment. The branches refresh
 * data, release the player, update favorite or like flags, react to VIP status, post
 * picture-in-picture handling, switch the state layout or pass on scroll offsets. A payload of the
 * wrong type throws ClassCastException. Several branches use binding!!, so they throw if the
 * fragment's view binding is null.
 */
package unnamed

import android.view.View
import com.drake.statelayout.StateLayout
import com.velrotor.kt.common.widget.CustomLotteryView
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.bean.ShortEvent
import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment

/**
 * kind chooses the branch for every call on this instance; any value without its own case falls to
 * the Float offset branch.
 */
class HomeDiscoverCallback(
    val fragment: HomeDiscoverFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as String
                if (fragment.isPaused) {
                    fragment.refreshData()
                }
            }
            1 -> {
                val num = p1 as Int
                // Only the value 1 releases the player; any other number is ignored.
                if (num == 1) {
                    fragment.player?.release()
                }
            }
            2 -> {
                val loadStatus = p1 as ShortEvent
                // i stays -1 until an item with a matching tvId is found, and i2 counts the
                // positions checked. For example, with item tvIds [a, b, c] and event tvId b, the
                // loop stops with i = 1.
                var i = -1
                var i2 = 0
                val iterator = fragment.videoPlayListAdapter.items.iterator()

                while (iterator.hasNext()) {
                    if ((iterator.next() as VoEpisodeInfo).tvId == loadStatus.tvId) {
                        i = i2
                        break
                    }
                    i2++
                }

                // The episode is not in the list, so there is neither a model nor a view to
                // update.
                if (i == -1) return
                (fragment.videoPlayListAdapter.items[i] as VoEpisodeInfo).collected = loadStatus.isYes
                // Positions that are off screen have no view, so only the model flag changes for
                // them.
                val holder = fragment.pageLayoutManager.findViewByPosition(i)
                if (holder != null) {
                    holder.findViewById<View>(ViewIds3.ivFavorite).isSelected = loadStatus.isYes
                }
            }
            3 -> {
                val loadStatus2 = p1 as ShortEvent
                // This is the same search as the favorite branch, but it updates userLike and the
                // ivLike view instead.
                var i3 = -1
                var i4 = 0
                val iterator2 = fragment.videoPlayListAdapter.items.iterator()

                while (iterator2.hasNext()) {
                    if ((iterator2.next() as VoEpisodeInfo).tvId == loadStatus2.tvId) {
                        i3 = i4
                        break
                    }
                    i4++
                }

                if (i3 == -1) return
                (fragment.videoPlayListAdapter.items[i3] as VoEpisodeInfo).userLike = loadStatus2.isYes
                val holder = fragment.pageLayoutManager.findViewByPosition(i3)
                if (holder != null) {
                    holder.findViewById<View>(ViewIds3.ivLike).isSelected = loadStatus2.isYes
                }
            }
            4 -> {
                val bool = p1 as Boolean
                fragment.binding!!.switchView.isSelected = bool
                // The view holder at the current position may be missing, in which case onHide is
                // skipped.
                fragment.videoPlayListAdapter.getViewHolder(fragment.videoPlayListAdapter.currentPosition)?.onHide()
            }
            5 -> {
                p1 as String
                // requireActivity throws if the fragment is no longer attached to an activity.
                val statusResponse = AccountManager.sharedInstance.resolveVipStatus()
                AccountManager.sharedInstance.applyVipStatus(statusResponse, fragment.requireActivity())
                if (fragment.binding!!.lotteryPanel.isShowing() && !fragment.isPaused) {
                    fragment.binding!!.lotteryPanel.panelBinding.lotteryView.let { customLotteryView: CustomLotteryView ->
                        if (!customLotteryView.isLoading) {
                            try {
                                customLotteryView.webView?.reload()
                            } catch (e: Exception) {
                                Logger.logError("CustomLotteryView", "reLoad error", e)
                            }
                        }
                    }
                }
                // The VIP tip is dismissed only once the account counts as ad-free, and only while
                // the fragment is visible and not paused.
                if (fragment.binding!!.vipTipPanel.isShowing() && !fragment.isPaused && AccountManager.sharedInstance.isAdFree()) {
                    fragment.binding!!.vipTipPanel.dismiss()
                }
            }
            6 -> {
                val isInPipMode = p1 as Boolean
                // The task is queued on the view's message queue; if the view is null, nothing is
                // posted.
                fragment.view?.post(PostedFragmentTask(1, fragment, isInPipMode))
            }
            7 -> {
                val loadStatus3 = p1 as LoadStatus
                when {
                    // LOADED is handled here only when the tab is selected; LOADED on an
                    // unselected tab falls to the else branch.
                    loadStatus3 == LoadStatus.LOADED && fragment.isTabSelected -> {
                        StateLayout.g(fragment.binding!!.stateLayout)
                        if (fragment.videoPlayListAdapter.itemCount == 0) {
                            fragment.binding!!.stateLayout.i(StateType.EMPTY, null)
                        }
                    }
                    loadStatus3 == LoadStatus.ERROR -> {
                        if (fragment.videoPlayListAdapter.itemCount == 0) {
                            fragment.binding!!.stateLayout.i(StateType.EMPTY, null)
                        }
                    }
                    else -> {
                        // Reached for statuses other than LOADED or ERROR, or for LOADED when the
                        // tab is not selected, and acts only if the adapter is empty.
                        if (fragment.videoPlayListAdapter.itemCount == 0) {
                            StateLayout.h(fragment.binding!!.stateLayout, null, 3)
                        }
                    }
                }
            }
            8 -> {
                val list = p1 as List<*>?
                if (!(list == null || list.isEmpty())) {
                    if (!fragment.isTabSelected) {
                        if (fragment.videoPlayListAdapter.itemCount == 0) {
                            StateLayout.h(fragment.binding!!.stateLayout, null, 3)
                        }
                    } else {
                        fragment.showVideoList()
                    }
                } else if (fragment.videoPlayListAdapter.itemCount == 0) {
                    fragment.binding!!.stateLayout.i(StateType.EMPTY, null)
                }
            }
            9 -> {
                val bool2 = p1 as Boolean
                // false leaves retryCount and needRefresh unchanged.
                if (bool2) {
                    fragment.retryCount = 0
                    fragment.needRefresh = true
                }
            }
            else -> {
                val f = p1 as Float
                fragment.onOffsetChanged(f)
            }
        }
    }
}
