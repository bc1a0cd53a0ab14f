/*
 * Pushes a fragment's title bar below the status bar by adding the status bar height to its top
 * padding.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.fragment.PSShortPlayListFragment
import kotlinx.coroutines.CoroutineScope

class TitleBarPaddingLambda2(private val fragment: PSShortPlayListFragment) {

    // 视图存在且已添加时，给标题栏顶部内边距加上状态栏高度
    suspend fun CoroutineScope.invoke() {
        val fragment = fragment
        if (fragment.getView() == null || !fragment.isAdded()) return

        val statusBarHeight = StatusBarUtil.getStatusBarHeight()
        // The height is added to the current top padding, so each run adds it again; for example,
        // top 8 with height 24 becomes 32, then 56.
        fragment.binding!!.llPlayTitleBar.setPadding(
            fragment.binding!!.llPlayTitleBar.paddingLeft,
            statusBarHeight + fragment.binding!!.llPlayTitleBar.paddingTop,
            fragment.binding!!.llPlayTitleBar.paddingRight,
            fragment.binding!!.llPlayTitleBar.paddingBottom
        )
    }
}
