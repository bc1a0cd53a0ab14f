package unnamed

import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment

/**
 * Extension function to apply padding to toolbar based on status bar height.
 */
fun VideoDetailsFragment.applyToolbarPadding() {
    if (view != null && isAdded) {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight()
        viewBinding!!.rlToolbar.setPadding(
            viewBinding!!.rlToolbar.paddingLeft,
            viewBinding!!.rlToolbar.paddingTop + statusBarHeight,
            viewBinding!!.rlToolbar.paddingRight,
            viewBinding!!.rlToolbar.paddingBottom
        )
    }
}
