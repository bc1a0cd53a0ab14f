package unnamed

import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment

class DramaHomeRefreshListener(val pHomeFragment: DramaHomeFragment) : so3 {

    override fun c(refreshLayout: ki4) {
        pHomeFragment.refreshData()
    }

    override fun r(refreshLayout: ki4) {
        // pageNum advances before the request, so the load asks for the next page.
        pHomeFragment.pageNum++
        val ids = mutableListOf<Int>()
        pHomeFragment.recommendList.filterNotNull()
            .forEach { ids.add(it.id) }
        pHomeFragment.hotList.filterNotNull()
            .forEach { ids.add(it.id) }
        // Recommend and hot ids are added as found, so duplicates across those two lists remain.
        // History ids are added only when not already collected.
        if (pHomeFragment.historyList.isNotEmpty()) {
            pHomeFragment.historyList.filterNotNull().filter { !ids.contains(it.videoId) }
                .forEach { ids.add(it.videoId) }
        }
        pHomeFragment.getViewModel<VideoListViewModel>()
            .loadVideoList(videoIds = ids, pageSize = pHomeFragment.pageSize, pageNum = pHomeFragment.pageNum)
    }
}
