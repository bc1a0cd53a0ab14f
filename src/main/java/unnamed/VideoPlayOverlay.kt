package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.Player

/**
 * The overlay that VideoPlayerActivity lays over its pages with a player of its own; the activity
 * pauses, resumes and releases that player with the screen, and closes the overlay on back.
 */
class VideoPlayOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val playerView = OverlayPlayerView(context)

    private var listener: (() -> Unit)? = null

    fun initView() {
        if (playerView.parent == null) addView(playerView)
        visibility = View.GONE
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun isShowing(): Boolean = visibility == View.VISIBLE

    /** Closes the overlay; the list then plays again. */
    fun dismiss() {
        visibility = View.GONE
        playerView.player.pause()
        listener?.invoke()
    }

    class OverlayPlayerView(context: Context) : FrameLayout(context) {
        val player = OverlayPlayer()
    }

    /** The overlay's media3 player, when one is set. */
    class OverlayPlayer {
        var player: Player? = null

        fun pause() {
            player?.pause()
        }

        fun resume() {
            player?.play()
        }

        fun release() {
            player?.release()
            player = null
        }
    }
}
