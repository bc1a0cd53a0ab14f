package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.zenronor.ads.entity.RewardResult
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel

/**
 * Shown over the player when the episode on the page is locked (vipFlag, freeLimit, not VIP): the
 * subscription route, or a rewarded ad, which unlocks it. The unlocked id ("tvId-episodeNum") is
 * saved through HelpUtils and the listener starts the episode.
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
    private var listener: (() -> Unit)? = null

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
            btnSubscribe.setOnClickListener { Navigator.navigate("/profile/sub/ordinary_subscription") }
            btnWatchAd.setOnClickListener { showRewardAd() }
        }
        visibility = View.GONE
    }

    fun bind(viewModel: VideoPlayerViewModel, lifecycle: Lifecycle, registrar: ActivityResultRegistrar) {
        this.viewModel = viewModel
        this.registrar = registrar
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

    /** Any answer but CANCEL unlocks the episode, which then plays. */
    fun showRewardAd() {
        val activity = context as? FragmentActivity ?: return
        AdAppHelper.showRewardVideoAd(activity, "unlock_episode") { result ->
            if (result != RewardResult.CANCEL) {
                episode?.let { HelpUtils.saveUnLockEpisode("${it.tvId}-${it.episodeNum}") }
                dismiss()
                listener?.invoke()
            }
        }
    }
}
