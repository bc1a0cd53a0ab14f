package unnamed

/**
 * Posted to the read view when a page animation's scroll has finished (kind 0): the gesture and the
 * animation are over, and the view is drawn again.
 */
class PostAction(val animation: PageAnimation, val kind: Int) : Runnable {
    override fun run() {
        animation.isInterceptingTouch = false
        animation.isAnimating = false
        animation.readView.invalidate()
    }
}
