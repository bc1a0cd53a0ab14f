/*
 * Shows one slice of a drama's episodes as a horizontal row. The host sets startIndex, endIndex,
 * videoList and the episode numbers before the view is created. onViewCreated then clamps the
 * slice to the list and submits it, and scrollToEpisode can later bring an episode of the slice
 * into view.
 */
package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.adapter.EpisodeHorAdapter
import com.obnotra.velrotor.videoplayer.databinding.VideoFragmentEpisodeHorListBinding
import unnamed.BooleanCallback

/**
 * One page of the details episode row: the episodes from startIndex (inclusive) to endIndex
 * (exclusive) of videoList in a horizontal list. A tap hands the episode to onVideoClick.
 */
class EpisodeHorListFragment : Fragment() {
    var startIndex = 0
    var endIndex = 0
    var videoList: List<VoEpisodeInfo> = emptyList()
    var playingEpisodeNum: Int? = null
    var selectedEpisodeNum: Int? = null
    var onVideoClick: ((VoEpisodeInfo) -> Any?)? = null
    var binding: VideoFragmentEpisodeHorListBinding? = null
    val episodeAdapter = EpisodeHorAdapter(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoFragmentEpisodeHorListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selected episode is highlighted if there is one, else the playing one. When both are
        // null, no episode is marked.
        episodeAdapter.mCurrentEpisodeNum = selectedEpisodeNum ?: playingEpisodeNum
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.recyclerView.adapter = episodeAdapter
        // Clamps both ends so a page past the list's end is short or empty instead of throwing.
        // For example, start 30 and end 40 over 35 episodes shows indices 30 to 34, while start 40
        // gives an empty slice.
        val end = endIndex.coerceAtMost(videoList.size)
        episodeAdapter.submitList(videoList.subList(startIndex.coerceAtMost(end), end))
        episodeAdapter.setOnItemClickListener { episode -> BooleanCallback(this, 10)(episode) }
    }

    /** Scrolls the row to this episode when it is on this page. */
    fun scrollToEpisode(episodeNum: Int) {
        // Searches only this page's submitted slice, so an episode on another page gives -1 and
        // the row stays where it is.
        val position = episodeAdapter.currentList.indexOfFirst { it.episodeNum == episodeNum }
        if (position >= 0) binding?.recyclerView?.scrollToPosition(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view tree, and scrollToEpisode does nothing
        // after this.
        binding = null
    }
}
