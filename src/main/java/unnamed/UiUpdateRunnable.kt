/*
 * Runs one of three UI updates on target, selected by kind, using flag as the new foreground or
 * visibility state. Kind 0 updates a player engine's foreground flag and notifies listeners; kind
 * 1 and every other kind update a discover or short-list fragment and reload its list when data is
 * present. target must be of the type its kind expects, or the cast throws ClassCastException.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment

class UiUpdateRunnable(val kind: Int, val target: Any, val flag: Boolean) : Runnable {
    override fun run() {
        val state = flag
        val receiver = target
        when (kind) {
            0 -> {
                val holder = receiver as MultiTypeHolder
                val apiLevel = Constants.apiLevel
                val engine = (holder.secondary as PlayerEngineHolder).engine


                // 状态变化时通知监听器
                if (engine.isForeground != state) {
                    engine.isForeground = state
                    // Event 23 is sent once per change: running twice with true after false sends
                    // it only on the first run.
                    engine.listeners.sendEvent(
                        23,
                        PlayerCommand(
                            state,
                            1
                        )
                    )
                }

            }
            1 -> {
                val fragment = receiver as HomeDiscoverFragment
                // Skipped when the fragment has no view or is not added, so nothing touches a page
                // that is not on screen.
                if (fragment.view != null && fragment.isAdded) {
                    fragment.isPageVisible = state
                    if (state) {
                        val crashInfoList = (fragment.getViewModel() as HomeDiscoverViewModel).discoverData.value
                        // Refresh only fills an empty adapter: with 5 loaded items and itemCount 0
                        // it refreshes, and with itemCount 5 it does nothing.
                        if (!crashInfoList.isNullOrEmpty() && fragment.videoPlayListAdapter.itemCount == 0) {
                            fragment.refreshList()
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 and 1 reaches this branch.
                val fragment = receiver as ShortListFragment
                if (fragment.view != null && fragment.isAdded) {
                    fragment.isListVisible = state
                    if (state) {
                        val crashInfoList = (fragment.getViewModel() as TvDetailViewModel).episodeList.value
                        // Unlike kind 1, this does not check the adapter, so updateList runs on
                        // every visible run that has a non-empty episode list.
                        if (!crashInfoList.isNullOrEmpty() && fragment.view != null && fragment.isAdded) {
                            fragment.updateList()
                        }
                    }
                }
            }
        }
    }
}
