/*
 * Shows one page of the episode picker as a six-column grid. newInstance stores the page bounds,
 * the whole episode list and the current episode number. onViewCreated then builds the adapter
 * from that number, clamps the bounds to the list and submits the slice.
 */
package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.adapter.EpisodeAdapter
import com.obnotra.velrotor.videoplayer.databinding.VideoFragmentEpisodeListBinding
import unnamed.ResultMapper2

/**
 * One page of the episode picker: the episodes from startIndex (inclusive) to endIndex
 * (exclusive) of videoList in a six-column grid. A pick is posted as "video_note_select_change".
 */
class EpisodeListFragment : Fragment() {
    var startIndex = 0
    var endIndex = 0
    /**
     * Typed as a list of anything, and onViewCreated keeps only its VoEpisodeInfo entries.
     */
    var videoList: List<*> = emptyList<VoEpisodeInfo>()
    var initialCategory: Int? = null
    var binding: VideoFragmentEpisodeListBinding? = null
    lateinit var episodeAdapter: EpisodeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoFragmentEpisodeListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than at construction so it sees the initialCategory that newInstance
        // sets after the constructor has run. Each new view gets a fresh adapter.
        episodeAdapter = EpisodeAdapter(initialCategory)
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 6)
        binding!!.recyclerView.adapter = episodeAdapter
        // For example, start 60 and end 90 over 72 episodes keeps indices 60 to 71, and a start
        // past the end gives an empty page.
        val end = endIndex.coerceAtMost(videoList.size)
        // Entries of any other type are dropped, so the grid can show fewer than end minus start
        // cells.
        episodeAdapter.submitList(videoList.subList(startIndex.coerceAtMost(end), end).filterIsInstance<VoEpisodeInfo>())
        // The pick goes to the player as "video_note_select_change" (ResultMapper2 kind 9), which
        // closes the sheet and plays it.
        episodeAdapter.setOnItemClickListener { episode -> ResultMapper2(9).invoke(episode) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(start: Int, end: Int, videoList: List<VoEpisodeInfo>, currentEpisodeNum: Int?): EpisodeListFragment =
            EpisodeListFragment().apply {
                this.startIndex = start
                this.endIndex = end
                this.videoList = videoList
                // The current episode number is kept as initialCategory and reaches
                // EpisodeAdapter's constructor in onViewCreated.
                this.initialCategory = currentEpisodeNum
            }
    }
}
