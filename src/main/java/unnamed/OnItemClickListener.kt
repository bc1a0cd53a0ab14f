package unnamed

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** Any BRVAH adapter, as the item-click listeners name it. */
typealias BaseListAdapter = BaseQuickAdapter<*, *>

/**
 * BRVAH's item-click listener under the method name the first commit's listeners implement
 * (onItemClick); the adapter's onClick forwards to it.
 */
interface OnItemClickListener : BaseQuickAdapter.OnItemClickListener<Any> {
    fun onItemClick(adapter: BaseListAdapter, view: View, position: Int)

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) =
        onItemClick(adapter, view, position)
}
