/*
 * Adds the status bar height to the title bar's top padding when the fragment has a view and is
 * added. Each call adds the height again.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment

    fun applyTitleBarPadding(it: HomeDiscoverFragment) {
        if (it.view == null || !it.isAdded) return
        val titleBarHeight = StatusBarUtil.getStatusBarHeight()
        it.mViewBind!!.llPlayTitleBar.setPadding(
            it.mViewBind!!.llPlayTitleBar.paddingLeft,
            titleBarHeight + it.mViewBind!!.llPlayTitleBar.paddingTop,
            it.mViewBind!!.llPlayTitleBar.paddingRight,
            it.mViewBind!!.llPlayTitleBar.paddingBottom
        )
    }
