/*
 * One observer class serves two LiveData streams of the rank screen, told apart by kind. Kind 0
 * fills the category and rank adapters and stores the chosen ids and page 1 in the activity. It
 * then requests the first page of books, and that result arrives later at kind 1. Kind 1 updates
 * the book list, the load-more switch and the state layout.
 */
package unnamed

import androidx.lifecycle.Observer
import com.obnotra.velrotor.read.activity.RankCategoryListActivity
import com.obnotra.velrotor.read.beans.AllCategories
import com.obnotra.velrotor.read.beans.VoBookListResult

/**
 * Kind 0 takes the categories: the first category and its first rank are picked and their first
 * page asked for. Kind 1 takes a page of books: page 1 replaces the list, later pages append.
 */
class RankObserver(private val activity: RankCategoryListActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val binding = activity.binding()
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = value as List<AllCategories>
                binding.stateLayoutRoot.showContent()
                // With no categories, only the empty state is shown and no book request is made.
                if (categories.isEmpty()) {
                    binding.stateLayout.showEmpty()
                    return
                }
                activity.horAdapter.submitList(categories)
                activity.selectedHorIndex = categories[0].id
                activity.horAdapter.setSelectCategoryId(activity.selectedHorIndex)
                activity.verAdapter.submitList(categories[0].rankList)
                // A first category without ranks gives rank id 0.
                activity.selectedVerIndex = categories[0].rankList.getOrNull(0)?.id ?: 0
                activity.verAdapter.setSelectRankId(activity.selectedVerIndex)
                activity.pageNum = 1
                binding.stateLayout.showLoading()
                activity.viewModel().requestRank(activity.pageNum, activity.selectedHorIndex, activity.selectedVerIndex)
            }
            else -> {
                val result = value as VoBookListResult?
                binding.refreshLayout.finishLoadMore()
                if (result == null) {
                    // A failed page is asked for again by the next load more.
                    if (activity.pageNum > 1) activity.pageNum--
                    if (activity.bookListAdapter.itemCount == 0) binding.stateLayout.showError()
                    return
                }
                // The result's own pageNum decides the branch: 0 or 1 replaces the list, and 3
                // appends to it.
                if (result.pageNum <= 1) activity.bookListAdapter.submitList(result.data)
                else activity.bookListAdapter.addAll(result.data)
                // hasMore false turns load more off, so no further page is asked for.
                binding.refreshLayout.setEnableLoadMore(result.hasMore)
                // An empty list after a successful page shows the empty state, not an error.
                if (activity.bookListAdapter.itemCount == 0) binding.stateLayout.showEmpty()
                else binding.stateLayout.showContent()
            }
        }
    }
}
