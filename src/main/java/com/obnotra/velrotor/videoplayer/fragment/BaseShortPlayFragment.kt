package com.obnotra.velrotor.videoplayer.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import unnamed.AdErrorHolder

/**
 * Page 0 of VideoPlayerActivity: the list of episodes that plays. ShortListFragment is the app's own
 * list and PSShortPlayListFragment the short-play SDK's (mediaSource 1005).
 */
abstract class BaseShortPlayFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    /** Set by the activity; the list reports its load state through it. */
    var shortListFragmentCall: AdErrorHolder? = null

    /** True when leaving the player from this list skips the exit ad. */
    var skipExitAd = false

    /** Starts (or resumes) the episode on the current page, e.g. once an overlay has closed. */
    abstract fun startPlay()
}
