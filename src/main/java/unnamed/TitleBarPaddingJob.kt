/*
 * Pushes a short-list fragment's title bar below the status bar by adding the status bar height to
 * its top padding. Left, right and bottom padding are kept.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.databinding.VideoPlayerViewBinding
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import kotlinx.coroutines.CoroutineScope

class TitleBarPaddingJob(private val fragment: ShortListFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.view
        // Does nothing once the fragment has no view or is detached, since the binding is not
        // usable then.
        if (view == null) return
        if (!fragment.isAdded) return
        val binding = fragment.binding as VideoPlayerViewBinding
        val titleBar = binding.llPlayTitleBar
        val topInset = StatusBarUtil.getStatusBarHeight()
        val titleBarView = binding.llPlayTitleBar 
        val paddingLeft = titleBar.paddingLeft
        // The inset is added to the current padding, so every call grows the top padding by
        // another status bar height. With 10px padding and a 24px bar, one call gives 34px and a
        // second call gives 58px.
        val paddingTop = titleBar.paddingTop + topInset
        val paddingRight = titleBar.paddingRight
        titleBarView.setPadding(paddingLeft, paddingTop, paddingRight, titleBar.paddingBottom)
    }
}
