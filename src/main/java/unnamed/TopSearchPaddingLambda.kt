/*
 * Adds the status bar height to the top padding of the fragment's top search layout, leaving the
 * other sides, only while the fragment is added with a view.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.fragment.VipFragment
import kotlinx.coroutines.CoroutineScope

class TopSearchPaddingLambda(private val fragment: VipFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (fragment.view != null && fragment.isAdded) {
            val height = StatusBarUtil.getStatusBarHeight()
            // Each call adds the height again, so two calls double the offset.
            fragment.binding!!.llTopSearchLayout.setPadding(
                fragment.binding!!.llTopSearchLayout.paddingLeft,
                fragment.binding!!.llTopSearchLayout.paddingTop + height,
                fragment.binding!!.llTopSearchLayout.paddingRight,
                fragment.binding!!.llTopSearchLayout.paddingBottom
            )
        }
    }
}
