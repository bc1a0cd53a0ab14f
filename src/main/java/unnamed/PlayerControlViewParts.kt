package unnamed

import android.animation.Animator
import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

/**
 * The parts of media3's PlayerControlView that its own clicks use, all private in the served view
 * (ClickHandler3's kinds 17 to 20 stand for those clicks): the player, the full-screen state, the
 * settings button, the settings list's subtitles, its speed and audio track pages, and the popup
 * that shows them.
 */
interface PlayerControlViewParts {
    val resources: Resources
    val player: Player?
    val isFullScreen: Boolean
    val settingsButton: View
    val settingsSubTexts: Array<String?>
    val playbackSpeedAdapter: RecyclerView.Adapter<*>
    val audioTrackSelectionAdapter: RecyclerView.Adapter<*>
    val settingsWindow: PopupWindow

    fun updateIsFullscreen(fullScreen: Boolean)

    fun displaySettingsWindow(adapter: RecyclerView.Adapter<*>, anchor: View)
}

/** A track page of the control view's settings (its first row: automatic or no track). */
interface TrackOptionAdapter {
    val controlView: PlayerControlViewParts
}

/** The control view's overflow buttons: the hide timer and the animations that open and close it. */
interface ControlsOverflow {
    val overflowShowAnimator: Animator
    val overflowHideAnimator: Animator

    fun resetHideTimer()
}
