package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel

/**
 * Shown over the player when the episode on the page is locked (vipFlag, freeLimit, not VIP): the
 * choice of the subscription route (1) or a rewarded ad (2), answered to the list's
 * FragmentCallback, which unlocks the episode only after a shown reward and starts it. Back on
 * screen (from the subscription page, say), it closes and runs its listener once the list no
 * longer locks its episode.
 */
class VideoUnlockOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val tvTitle = TextView(context)
    val btnSubscribe = Button(context)
    val btnWatchAd = Button(context)

    var viewModel: VideoPlayerViewModel? = null
    var registrar: ActivityResultRegistrar? = null
    var episode: VoEpisodeInfo? = null

    /** The list's answer to the choice (FragmentCallback kind 4). */
    var choiceCallback: ((Any?) -> Any?)? = null

    private var listener: (() -> Unit)? = null

    private val resumeObserver = LifecycleEventObserver { _, event ->
        val list = (context as? VideoPlayerActivity)?.shortListFragment as? ShortListFragment
        if (event == Lifecycle.Event.ON_RESUME && isShowing() && list?.isLocked(episode) == false) {
            dismiss()
            listener?.invoke()
        }
    }

    fun initView() {
        if (tvTitle.parent == null) {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            isClickable = true
            btnSubscribe.setText(com.velrotor.kt.core.R.string.core_open_vip_watch_all_vip_dramas)
            btnWatchAd.setText(com.velrotor.kt.core.R.string.core_unlock_dialog_view_ad)
            addView(tvTitle)
            addView(btnSubscribe)
            addView(btnWatchAd)
            btnSubscribe.setOnClickListener { choiceCallback?.invoke(1) }
            btnWatchAd.setOnClickListener { choiceCallback?.invoke(2) }
        }
        visibility = View.GONE
    }

    fun bind(viewModel: VideoPlayerViewModel, lifecycle: Lifecycle, registrar: ActivityResultRegistrar) {
        this.viewModel = viewModel
        this.registrar = registrar
        lifecycle.addObserver(resumeObserver)
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun show(episode: VoEpisodeInfo) {
        this.episode = episode
        tvTitle.text = context.getString(com.velrotor.kt.core.R.string.core_video_ep) + "." + episode.episodeNum
        visibility = View.VISIBLE
    }

    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun dismiss() {
        visibility = View.GONE
    }
}
