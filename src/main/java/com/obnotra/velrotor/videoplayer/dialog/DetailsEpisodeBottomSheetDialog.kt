/*
 * Shows every episode in a six-column grid with a horizontal strip of range tabs, each tab
 * covering 30 episodes, and opens on the group that holds currentEpisode. onCreate decodes the
 * arguments. onViewCreated builds both lists, derives the tab labels from the episode count, and
 * wires scrolling, tab clicks, episode clicks and the close button to helper objects that receive
 * this fragment. Tab clicks and the initial setup both go through selectEpisodeGroup, which marks
 * the tab and posts a scroll of the grid, while centerTabAt keeps the chosen tab in the middle of
 * the strip. The group size 30 appears in both the tab loop and selectEpisodeGroup, and the two
 * must stay in step.
 */
package com.obnotra.velrotor.videoplayer.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.dpToPx
import com.obnotra.velrotor.videoplayer.R
import unnamed.BooleanCallback
import unnamed.ClickHandler3
import unnamed.EpisodeAdapter
import unnamed.EpisodeBottomSheetBinding
import unnamed.EpisodeScrollListener
import unnamed.LogUtil2
import unnamed.ScrollToEpisodeRunnable
import unnamed.SelectionListAdapter
import unnamed.StringFormatter
import unnamed.SwitchDelegate
import com.chad.library.adapter4.BaseQuickAdapter

class DetailsEpisodeBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: EpisodeBottomSheetBinding
    var currentEpisode: Int = 0
    var episodes: List<VoEpisodeInfo> = emptyList()
    lateinit var detailsEpisodeAdapter: EpisodeAdapter
    lateinit var episodeNumTabAdapter: SelectionListAdapter
    /**
     * Set to true on every group selection, including the first one from onViewCreated; nothing in
     * this class sets it back to false.
     */
    var tabSelectedByUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Defaults to 0, which yields tab position -1 further down.
            currentEpisode = it.getInt("current_episode", 0)
            val episodeListJson = it.getString("episode_list") ?: ""
            var list: List<VoEpisodeInfo>? = null
            if (episodeListJson.isNotEmpty()) {
                try {
                    // Built at runtime because List::class.java alone would lose the VoEpisodeInfo
                    // element type.
                    val type = TypeToken.getParameterized(List::class.java, VoEpisodeInfo::class.java).type
                    list = JsonUtils.gson.fromJson(episodeListJson, type)
                } catch (e: Exception) {
                    // On a parse failure the error is logged, and the sheet opens with an empty
                    // grid and no tabs.
                    LogUtil2.logDebug("JsonUtils", StringFormatter.concat("fromJsonArray error: ", e.message))
                    e.printStackTrace()
                }
            }
            episodes = list ?: emptyList()
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.core_CustomBottomSheetDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EpisodeBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { dialog ->
            val bottomSheet: View? = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The sheet opens fully and hides on a drag down, skipping the peek height.
                behavior.skipCollapsed = true
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Open but retain a certain height 200dp
        view.layoutParams.height =
            appCxt.resources.displayMetrics.heightPixels - dpToPx(200)

        // Initialize EpisodeAdapter
        detailsEpisodeAdapter = EpisodeAdapter(currentEpisode)
        binding.episodesRecycler.let {
            // Six columns give each 30-episode group exactly five full rows.
            it.layoutManager = GridLayoutManager(it.context, 6)
            it.adapter = detailsEpisodeAdapter
        }
        // Initialize TabAdapter
        episodeNumTabAdapter = SelectionListAdapter(0, 0.toByte())
        binding.episodeNumButtons.let {
            it.layoutManager =
                LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = episodeNumTabAdapter
        }

        // Set up episodes
        detailsEpisodeAdapter.submitList(episodes)

        // Set up tabs
        val episodeNumTabs = arrayListOf<String>()
        val totalEpisodes = episodes.size
        val step = 30
        // Tab starts run 1, 31, 61 and so on. With 65 episodes this yields "1-30", "31-60" and
        // "61-65", the last end clipped by coerceAtMost. Zero episodes give no tabs.
        for (i in 1..totalEpisodes step step) {
            val endEpisode = (i + step - 1).coerceAtMost(totalEpisodes)
            episodeNumTabs.add("$i-$endEpisode")
        }
        episodeNumTabAdapter.submitList(episodeNumTabs)

        // Listen for scroll events in the RecyclerView
        binding.episodesRecycler.addOnScrollListener(EpisodeScrollListener(this, 1))

        // Set up click listener for tabs
        // A tab click selects its group (SwitchDelegate kind 27).
        @Suppress("UNCHECKED_CAST")
        episodeNumTabAdapter.setOnItemClickListener(SwitchDelegate(this, 27) as BaseQuickAdapter.OnItemClickListener<Any>)

        //Listen for events when an episode is clicked
        detailsEpisodeAdapter.listener = BooleanCallback(this, 8)

        binding.closeButton.setOnClickListener(ClickHandler3(this, 7))

        // Calculate the initial Tab position based on currentEpisode
        val tabPosition = if (currentEpisode < 1) -1 else (currentEpisode - 1) / step
        episodeNumTabAdapter.setSelectedPosition(tabPosition) // Select the correct tab
        centerTabAt(tabPosition) // Center Tab
        selectEpisodeGroup(tabPosition) // Scroll to the first episode of the group
    }

    fun selectEpisodeGroup(position: Int) {
        tabSelectedByUser = true
        episodeNumTabAdapter.setSelectedPosition(position) // Set the selected tab
        // Group 2 maps to adapter position 60, the 61st item of the list.
        val episodePosition = position * 30 // Calculate the position of the first episode in the group
        // The scroll is posted so it runs after the grid has laid out the items just submitted.
        binding.episodesRecycler.post(ScrollToEpisodeRunnable(episodePosition, this))
    }

    /** A tap on a range tab (SwitchDelegate kind 27 calls it so): its group is shown. */
    fun selectEpisodeTab(position: Int) = selectEpisodeGroup(position)

    fun centerTabAt(position: Int) {
        // The cast holds because onViewCreated installs a LinearLayoutManager on this list.
        val layoutManager = binding.episodeNumButtons.layoutManager as LinearLayoutManager
        val itemView = layoutManager.findViewByPosition(position)
        if (itemView != null) {
            // Calculate the center of the tab list
            val screenWidth = binding.episodeNumButtons.width
            // Take a 1000 px wide strip and a tab at left 700 with width 100: offset = 500 - 750 =
            // -250, so smoothScrollBy(250) moves that tab's center to 500.
            val offset = screenWidth / 2 - (itemView.left + itemView.width / 2)
            binding.episodeNumButtons.smoothScrollBy(-offset, 0) // Scroll the selected Tab to the center
        } else {
            // A tab that is off screen or not yet laid out has no view to measure, so the strip
            // first jumps to it, and a posted ScrollToEpisodeRunnable runs after that layout.
            binding.episodeNumButtons.scrollToPosition(position)
            binding.episodeNumButtons.post(ScrollToEpisodeRunnable(this, position))
        }
    }

}
