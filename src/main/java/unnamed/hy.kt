package unnamed

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** BRVAH's item-click listener as the first commit's handlers implement it: [g]. */
interface hy : BaseQuickAdapter.OnItemClickListener<Any> {
    fun g(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) = g(adapter, view, position)
}
