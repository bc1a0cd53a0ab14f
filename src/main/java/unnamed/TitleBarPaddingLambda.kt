package unnamed

import com.obnotra.velrotor.videoplayer.fragment.HomeDiscoverFragment

    fun applyTitleBarPadding(it: HomeDiscoverFragment) {
        // Skips fragments whose view is gone or that are no longer attached, where the binding may
        // be null.
        if (it.view == null || !it.isAdded) return
        val titleBarHeight = StatusBarHelper.getStatusBarHeight(it.binding!!.llPlayTitleBar)
        // Adds to the current top padding, so a second call would add the status bar height again.
        it.binding!!.llPlayTitleBar.setPadding(
            it.binding!!.llPlayTitleBar.paddingLeft,
            titleBarHeight + it.binding!!.llPlayTitleBar.paddingTop,
            it.binding!!.llPlayTitleBar.paddingRight,
            it.binding!!.llPlayTitleBar.paddingBottom
        )
    }
