/*
 * Routes observed values to a FavoriteFragment, with the caseIndex fixed at construction choosing
 * which handler runs on every invoke: toggling select-all, sending the selection to
 * FavoriteViewModel.updateFavorite, marking a selection change, showing list results for tab 0 or
 * tab 1, and entering or leaving edit mode. The handlers read and write the fragment's isEditMode,
 * its adapter's selection and checkbox state, and its binding views. Several instances built over
 * one fragment therefore share that state. Each call returns Unit.
 */
package unnamed

import androidx.core.view.isVisible
import com.obnotra.velrotor.home.viewmodel.FavoriteViewModel
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.utils.taost.ToastUtils
import com.obnotra.velrotor.home.fragment.FavoriteFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * The value passed in must have the type its branch casts to: Boolean for cases 0 to 2, a list for
 * 3 and 4, and Int for every other index. Otherwise the cast throws.
 */
class FavoriteFragmentObserver(val fragment: FavoriteFragment, val caseIndex:Int):(Any?)->Any {
    override fun invoke(any: Any?): Any {
        when(caseIndex){
            0 -> {
                val it = any as Boolean
                // Outside edit mode the select-all value is ignored. True replaces the selection
                // with every adapter item, and false empties it.
                if (fragment.isEditMode) {
                    if (it) {
                        fragment.adapter.selectedItems.clear()
                        fragment.adapter.selectedItems.addAll(fragment.adapter.items as Collection<VoVideInfo>)
                        fragment.adapter.notifyDataSetChanged()
                    } else {
                        fragment.adapter.selectedItems.clear()
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                // Only the cast remains here. The Boolean's value does not matter, only that edit
                // mode is on and something is selected.
                any as Boolean
                if (fragment.isEditMode) {
                    if (fragment.adapter.selectedItems.isEmpty()) {

                        ToastUtils.show("please choose data")
                        // Returning here skips both the loading dialog and the request when
                        // nothing is selected.
                        return Unit
                    }
                    LoadingDialog.show(
                        fragment.requireActivity(),
                        ""
                    )
                    // Each selected item becomes one entry with mediaId, mediaType, svId and
                    // videoType; the view model drops the same ids from its list once sent.
                    val data = JSONArray()
                    for (videoInfo in fragment.adapter.selectedItems) {
                        val item = JSONObject()
                        item.put("mediaId", videoInfo.id)
                        item.put("mediaType", videoInfo.mediaSource)
                        item.put("svId", videoInfo.svId)
                        item.put("videoType", videoInfo.videoType)
                        data.put(item)
                    }
                    val viewModel = fragment.obtainViewModel() as FavoriteViewModel
                    val onFinished = ResultMapper2(11)
                    viewModel.typeModel = fragment.tabType
                    viewModel.updateFavorite(data, false) { onFinished(it) }
                }
            }
            2 -> {
                any as Boolean
                // This only records that the selection changed; nothing is redrawn here.
                fragment.hasSelectionChanged = true
            }
            3 -> {
                val it = any as List<VoVideInfo?>
                // The refresh is finished before the tab check. The indicator therefore stops even
                // when the list belongs to the other tab and is otherwise dropped.
                fragment.binding.refreshLayout.finishRefresh()
                if (fragment.tabType != 0) return Unit

                // An empty list is submitted too, so no earlier rows stay behind the empty state.
                fragment.adapter.submitItems(it)
                if (it.isEmpty()) {
                    fragment.binding.stateLayout.showEmpty(null)
                    fragment.binding.emptyView.isVisible = false
                } else {
                    fragment.binding.emptyView.isVisible = true
                    fragment.binding.stateLayout.showContent()
                }
            }
            4 -> {
                // This is the same handling as case 3, except that only lists for tab type 1 are
                // shown.
                val it = any as List<VoVideInfo?>
                fragment.binding.refreshLayout.finishRefresh()
                if (fragment.tabType != 1) return Unit
                fragment.adapter.submitItems(it)
                if (it.isEmpty()) {
                    fragment.binding.stateLayout.showEmpty(null)
                    fragment.binding.emptyView.isVisible = false
                } else {
                    fragment.binding.emptyView.isVisible = true
                    fragment.binding.stateLayout.showContent()
                }
            }
            else -> {
                val status = any as Int
                // Status 0 always leaves edit mode. Any other status shows the checkboxes only
                // when the fragment is already in edit mode, and does nothing otherwise.
                if (status == 0) {
                    // 退出管理模式
                    fragment.isEditMode = false
                    fragment.binding.addButton.isVisible = true
                    fragment.adapter.checkboxVisible = false
                    fragment.adapter.notifyDataSetChanged()
                    fragment.adapter.selectedItems.clear()
                    fragment.adapter.notifyDataSetChanged()

                    // 重新开启加载更多
                    fragment.binding.refreshLayout.setEnableLoadMore(true)
                } else if (fragment.isEditMode) {
                    fragment.binding.addButton.isVisible = false
                    fragment.adapter.checkboxVisible = true
                    fragment.adapter.notifyDataSetChanged()
                    // Load more stays off while items are being chosen, and the exit branch turns
                    // it back on.
                    fragment.binding.refreshLayout.setEnableLoadMore(false)
                }

            }
        }
        return Unit
    }
}
