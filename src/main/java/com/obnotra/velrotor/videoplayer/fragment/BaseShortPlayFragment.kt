package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.utils.ext.runOnIO
import unnamed.AdErrorHolder
import unnamed.FragmentCallback
import unnamed.LatestEpisodeLoader
import unnamed.VideoUnlockOverlay

/**
 * Page 0 of VideoPlayerActivity: the list of episodes that plays. ShortListFragment is the app's own
 * list and PSShortPlayListFragment the short-play SDK's (mediaSource 1005). Its callbacks
 * (FragmentCallback) take the episode picks, the speed, the unlock choice and the reward result;
 * LatestEpisodeLoader gives the drama's last watched episode.
 */
abstract class BaseShortPlayFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    /** Set by the activity; the list reports its load state through it. */
    var shortListFragmentCall: AdErrorHolder? = null

    /** True when leaving the player from this list skips the exit ad. */
    var skipExitAd = false

    /** The drama (tvId) and its last watched episode, once LatestEpisodeLoader has read it. */
    var videoId: Int? = null
    var latestEpisodeNum: Int? = null

    /** The locked episode the unlock choice is for ("seriesId-episodeIndex" once unlocked). */
    var seriesId: Int? = null
    var episodeIndex: Int? = null

    /** The unlock choice shown over a locked episode, and the open episode picker. */
    var unlockDialog: VideoUnlockOverlay? = null
    var episodeSheet: BottomSheetDialogFragment? = null

    var counter = 0
    var triggered = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoId = arguments?.getInt("tvId")
        runOnIO { LatestEpisodeLoader(this).load() }
    }

    /** Starts (or resumes) the episode on the current page, e.g. once an overlay has closed. */
    abstract fun startPlay()

    /** Moves the list to the episode of this number. */
    abstract fun playEpisode(num: Int?)

    open fun setPlaySpeed(speed: Float?) {}

    /** Shows the unlock choice for a locked episode; its buttons answer FragmentCallback kind 4. */
    fun showUnlockDialog(overlay: VideoUnlockOverlay, tvId: Int?, episodeNum: Int?) {
        seriesId = tvId
        episodeIndex = episodeNum
        unlockDialog = overlay
        overlay.choiceCallback = FragmentCallback(this, 4)
    }

    /** 2: the subscription page, 3: a rewarded ad. */
    fun reportUnlockType(type: Int) {
        val bundle = Bundle().apply {
            putInt("unlockType", type)
            putString("tvId", seriesId.toString())
            putInt("episodeNum", episodeIndex ?: 0)
        }
        AnalyticsManager.getInstance().logEvent("video_unlock_type", bundle)
    }

    fun showLoading(message: String) {
        LoadingDialog.show(requireContext(), message)
    }

    fun hideLoading() {
        LoadingDialog.dismiss()
    }
}
