/*
 * Listener that tears down or hides a view once its animation ends, choosing the action by kind.
 * Kind 0 destroys a swipeable view; kind 1 hides a notification cover layout; any other kind hides
 * an open-notification tip view. Start and repeat callbacks do nothing.
 */
package unnamed

import android.view.animation.Animation
import android.widget.FrameLayout
import com.obnotra.velrotor.videoplayer.widget.BaseSwipeableCustomView
import com.obnotra.velrotor.videoplayer.widget.NotificationVideoCoverLayout
import com.velrotor.kt.core.utils.ext.gone

class AnimationEndListener(
    private val view: FrameLayout,
    private val kind: Int
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> {
                (view as BaseSwipeableCustomView<*, *>).onDestroy()
            }
            1 -> {
                val nvcl = view as NotificationVideoCoverLayout
                nvcl.gone()
                // The inner layout is hidden only while detached is false, so a detached view's
                // binding is left alone.
                if (!nvcl.detached) {
                    nvcl.binding.rlCoverLayout.gone()
                }
            }
            else -> {
                val onl = view as OpenNotificationTipsView
                onl.gone()
                if (!onl.detached) {
                    onl.binding.rlOpenNotificationTip.gone()
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }
}
