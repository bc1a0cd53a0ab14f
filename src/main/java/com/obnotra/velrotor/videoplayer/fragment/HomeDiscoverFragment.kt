/*
 * Inflates the Discover tab's layout into mViewBind and clears that reference when the view is
 * destroyed.
 */
package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obnotra.velrotor.videoplayer.databinding.VideoHomeDiscoverFragmentBinding

/** The Discover tab of HomeMainActivity: a feed of short videos that play in place. */
class HomeDiscoverFragment : Fragment() {

    var mViewBind: VideoHomeDiscoverFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VideoHomeDiscoverFragmentBinding.inflate(inflater, container, false)
        mViewBind = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old view tree can then be freed while the fragment lives on, and mViewBind reads as
        // null until the next onCreateView.
        mViewBind = null
    }
}
