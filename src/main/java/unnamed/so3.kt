package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * SmartRefreshLayout's refresh and load-more listener as DramaHomeRefreshListener implements it:
 * [c] refreshes, [r] loads more.
 */
interface so3 : OnRefreshLoadMoreListener {
    fun c(refreshLayout: RefreshLayout)

    fun r(refreshLayout: RefreshLayout)

    override fun onRefresh(refreshLayout: RefreshLayout) = c(refreshLayout)

    override fun onLoadMore(refreshLayout: RefreshLayout) = r(refreshLayout)
}
