package unnamed

import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment

/**
 * Extension function to apply padding to toolbar based on status bar height.
 */
fun VideoDetailsFragment.applyToolbarPadding() {
    if (view != null && isAdded) {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight()
        binding!!.rlToolbar.setPadding(
            binding!!.rlToolbar.paddingLeft,
            binding!!.rlToolbar.paddingTop + statusBarHeight,
            binding!!.rlToolbar.paddingRight,
            binding!!.rlToolbar.paddingBottom
        )
    }
}
