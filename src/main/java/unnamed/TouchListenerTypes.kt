package unnamed

import android.animation.ValueAnimator
import com.obnotra.velrotor.videoplayer.widget.CoinAnimationLayout

// What TouchListenerDispatcher's kinds 0 and 1 read: the coin widget's snap animation and a
// double-tap detector. No screen in the tree has either; only the members those kinds use.

/** Moves the coin widget along x while it snaps to a side (0 right, 1 left). */
class AnimatorUpdateDispatcher(val layout: CoinAnimationLayout, val side: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layout.x = animation.animatedValue as Float
    }
}

/** A view that tells single taps from double taps by the time between two releases. */
interface TapGestureHandler {
    var lastTapTime: Long
    var doubleTap: Boolean
    fun onTap()
}
