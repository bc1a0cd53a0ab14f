package com.obnotra.velrotor.videoplayer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.home.viewmodel.FavoriteViewModel
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.databinding.VideoDetailsFragmentLayoutBinding
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Page 1 of VideoPlayerActivity: the drama's cover, title, description and episode count, its
 * favourite state (sent to the backend and shown), share, and the way back to the playing list.
 */
class VideoDetailsFragment : Fragment() {

    /** Set by the activity: turns the pager back to the episode list. */
    var callBack: (() -> Unit)? = null

    var viewBinding: VideoDetailsFragmentLayoutBinding? = null
    lateinit var viewModel: VideoPlayerViewModel
    lateinit var favoriteViewModel: FavoriteViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VideoDetailsFragmentLayoutBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        viewModel = ViewModelProvider(requireActivity())[VideoPlayerViewModel::class.java]
        favoriteViewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]
        viewModel.mTvDetail.observe(viewLifecycleOwner) { info -> if (info != null) showInfo(info) }
        viewModel.mVideoList.observe(viewLifecycleOwner) { list ->
            val episodeNum = (activity as? VideoPlayerActivity)?.episodeNum ?: 1
            // A picked episode: back to the list, which moves to it.
            binding.customVideoEpisodeLayout.setEpisodeList(list, episodeNum) { num ->
                callBack?.invoke()
                LiveEventBus.get<Int>("SET_VIDEO_PLAY_POSITION").post(num)
            }
        }
        binding.ivBack.setOnClickListener { callBack?.invoke() }
        binding.llPlay.setOnClickListener { callBack?.invoke() }
        binding.ivShare.setOnClickListener {
            (activity as? VideoPlayerActivity)?.let { VideoPlayerActivity.shareAppUrl(it) }
        }
        binding.llFavorite.setOnClickListener { toggleFavorite() }
    }

    private fun showInfo(info: VoVideInfo) {
        val binding = viewBinding ?: return
        binding.headerContent.setData(info)
        binding.tvVideoDesc.text = info.desc
        binding.tvEpisodes.text =
            getString(com.velrotor.kt.core.R.string.core_video_ep) + "." + info.episodesCount
        binding.ivFavorite.isSelected = info.isCollected
    }

    /** Sends the new favourite state of the drama; once the backend has it, it is shown and announced. */
    fun toggleFavorite() {
        val info = viewModel.mTvDetail.value ?: return
        val collect = !info.isCollected
        val mediaInfos = JSONArray().put(JSONObject().apply {
            put("mediaId", info.id)
            put("mediaType", info.mediaSource)
        })
        favoriteViewModel.updateFavorite(mediaInfos, collect) { ok ->
            if (ok) {
                info.isCollected = collect
                info.collectCount += if (collect) 1 else -1
                viewBinding?.ivFavorite?.isSelected = collect
                viewModel.updateVideoDB(info)
                LiveEventBus.get<Boolean>("upFavoriteChange").post(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
