package unnamed

import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout

class DramaHomeRefreshListener(val pHomeFragment: DramaHomeFragment) : so3 {

    override fun c(refreshLayout: RefreshLayout) {
        pHomeFragment.refreshData()
    }

    override fun r(refreshLayout: RefreshLayout) {
        // pageNum advances before the request, so the load asks for the next page.
        pHomeFragment.pageNum++
        val ids = ArrayList<Int>()
        // The dramas shown: the header grid's and the bottom list's.
        pHomeFragment.items.filterNotNull()
            .forEach { ids.add(it.id) }
        pHomeFragment.moreItems.filterNotNull()
            .forEach { ids.add(it.id) }
        // Header and bottom ids are added as found, so duplicates across those two lists remain.
        // History ids are added only when not already collected.
        if (pHomeFragment.historyList.isNotEmpty()) {
            pHomeFragment.historyList.filterNotNull().filter { !ids.contains(it.videoId) }
                .forEach { ids.add(it.videoId) }
        }
        // The view model sizes the page by its number.
        pHomeFragment.viewModel()
            .getVideoList(categoryId = pHomeFragment.selectedCategoryId, tvIds = ids, pageNum = pHomeFragment.pageNum)
    }
}
