package com.obnotra.velrotor.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.adapter.FavoriteListAdapter
import com.obnotra.velrotor.home.databinding.HomeLikeFragmentBinding
import com.obnotra.velrotor.home.viewmodel.FavoriteViewModel
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Navigator

/**
 * The user's favourite dramas (tabType 0) or novels (tabType 1) from the backend, reloaded each
 * time the page shows. "upEditModeStar" starts edit mode on the page on show; the home edit bar
 * selects all and confirms the removal of the chosen rows at the backend.
 */
class FavoriteFragment : Fragment() {

    var binding: HomeLikeFragmentBinding? = null
    val adapter = FavoriteListAdapter()
    var isEditMode = false
    var tabType = 0

    private lateinit var viewModel: FavoriteViewModel

    fun obtainViewModel(): FavoriteViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeLikeFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]
        val b = binding!!
        b.rvList.layoutManager = LinearLayoutManager(requireContext())
        b.rvList.adapter = adapter
        b.refreshLayout.setOnRefreshListener { load() }
        adapter.setOnItemClickListener { _, _, position ->
            val vo = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            // In edit mode a click toggles the row's selection instead of opening it.
            if (isEditMode) {
                if (!adapter.chooseList.remove(vo)) adapter.chooseList.add(vo)
                adapter.notifyItemChanged(position)
            } else if (tabType != 0) {
                Navigator.navigateWithParams("/read/book_detail", "bookId" to vo.id.toString())
            } else {
                Navigator.navigateWithParams(
                    "/video_/video/player",
                    "tvId" to vo.id,
                    "mediaSource" to vo.mediaSource,
                    "jsVideoId" to vo.jsVideoId.toString(),
                    "pgVideoPlayId" to vo.pgVideoPlayId.toString()
                )
            }
        }
        viewModel.dramaFavoirteList.observe(viewLifecycleOwner) { if (tabType == 0) show(it) }
        viewModel.novelFavoirteList.observe(viewLifecycleOwner) { if (tabType == 1) show(it) }
        LiveEventBus.get<Boolean>("upEditModeStar").observe(viewLifecycleOwner) {
            if (!isResumed) return@observe
            isEditMode = true
            adapter.setShowChooseView(true)
            LiveEventBus.get<Int>("upEditMode").post(1)
        }
        LiveEventBus.get<Int>("upEditMode").observe(viewLifecycleOwner) { mode ->
            if (mode != 0) return@observe
            isEditMode = false
            adapter.clearChooseAll()
            adapter.setShowChooseView(false)
        }
        LiveEventBus.get<Boolean>("upEditModeSelectAll").observe(viewLifecycleOwner) { all ->
            if (!isEditMode) return@observe
            if (all) adapter.chooseAll() else adapter.clearChooseAll()
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() = viewModel.requestFavirteList(tabType + 1)

    private fun show(list: List<VoVideInfo>) {
        binding?.refreshLayout?.finishRefresh()
        adapter.submitList(list)
    }

    /** Removes the chosen rows from the favourites at the backend; edit mode ends afterwards. */
    fun deleteChosen() {
        val data = JSONArray()
        for (videoInfo in adapter.chooseList) {
            data.put(JSONObject().apply {
                put("mediaId", videoInfo.id)
                put("mediaType", videoInfo.mediaSource)
                put("svId", videoInfo.svId)
                put("videoType", videoInfo.videoType)
            })
        }
        viewModel.typeModel = tabType
        viewModel.updateFavorite(data, false) {
            LiveEventBus.get<Int>("upEditMode").post(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
