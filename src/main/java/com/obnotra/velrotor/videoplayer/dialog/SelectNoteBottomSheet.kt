/*
 * Shows episodes as pages of a pager with a linked tab strip, paging in groups of 30 and opening
 * on the page that holds the requested episode. onCreate reads the episode number and decodes the
 * JSON list. onViewCreated hands both to EpisodePagerAdapter, whose pages are managed through this
 * fragment's child fragment manager. The binding exists only between onCreateView and
 * onDestroyView and must not be used outside that window.
 */
package com.obnotra.velrotor.videoplayer.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.utils.JsonUtils
import com.obnotra.velrotor.videoplayer.R
import unnamed.ClickHandler3
import unnamed.EpisodePagerAdapter
import unnamed.LogUtil2
import unnamed.StringFormatter
import unnamed.VideoDialogSelectNodeBinding

class SelectNoteBottomSheet : BottomSheetDialogFragment() {
    var binding: VideoDialogSelectNodeBinding? = null
    /**
     * Null when no episode was requested. The -1 default is mapped to null, so an actual -1
     * argument reads the same as no argument.
     */
    var currentEpisodeNum: Int? = null
    var episodes: List<VoEpisodeInfo> = ArrayList()

    lateinit var pagerAdapter: EpisodePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            currentEpisodeNum = bundle.getInt("episode_num", -1).takeIf { it != -1 }
            val json = bundle.getString("video_list") ?: ""
            var list: List<VoEpisodeInfo>? = null
            if (json.isNotEmpty()) {
                try {
                    val type = TypeToken.getParameterized(List::class.java, VoEpisodeInfo::class.java).type
                    list = JsonUtils.gson.fromJson(json, type)
                } catch (e: Exception) {
                    // On bad JSON the error is logged and the pager is built from an empty list.
                    LogUtil2.logDebug("JsonUtils", StringFormatter.concat("fromJsonArray error: ", e.message))
                    e.printStackTrace()
                }
            }
            episodes = list ?: ArrayList()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), R.style.core_CustomBottomSheetDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = VideoDialogSelectNodeBinding.inflate(inflater, container, false).also {
        binding = it
    }.root


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding views it no longer shows.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter =
            EpisodePagerAdapter(childFragmentManager, episodes, currentEpisodeNum)
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.tabLayout.setViewPager(binding!!.viewPager)

        currentEpisodeNum?.let { episodeNum ->
            val episode = episodes.firstOrNull { it.episodeNum == episodeNum }
            episode?.let { ep ->
                val targetPage = if (ep.episodeNum!! <= 0) 0 else (ep.episodeNum!! - 1) / 30
                binding!!.viewPager.currentItem = targetPage
            }
        }
        binding!!.ivClose.setOnClickListener(ClickHandler3(this, 27))
    }
}
