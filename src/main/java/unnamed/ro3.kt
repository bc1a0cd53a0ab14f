package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/** SmartRefreshLayout's load-more listener as the first commit's handlers implement it: [c]. */
interface ro3 : OnLoadMoreListener {
    fun c(it: RefreshLayout)

    override fun onLoadMore(refreshLayout: RefreshLayout) = c(refreshLayout)
}
