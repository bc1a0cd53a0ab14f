/*
 * Routes a click in one of SearchDefaultLayout's lists, chosen by type, to an action. Type 0 logs
 * a search analytics event with the account id and item id, then hands the item to the delegate;
 * type 1 hands the item over without logging. Type 2 fills the host search activity's input with
 * the keyword, moves the cursor to its end and runs the search. Any other type posts the category
 * to the home refresh event bus and closes the search activity. The adapter parameter is not used;
 * each branch reads from the layout's own adapter, and an out-of-range position does nothing.
 */
package unnamed

import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.databinding.HomeNewSearchActivityBinding as ActivityNewSearchBinding
import com.obnotra.velrotor.home.widget.search.SearchDefaultLayout
import com.obnotra.velrotor.home.widget.search.SearchDefaultLayout.NewSearchDelegate
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import unnamed.BaseListAdapter as RecyclerAdapter2

class SearchItemClickListener(val layout: SearchDefaultLayout, val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: RecyclerAdapter2, view: View, position: Int) {
        when (type) {
            0 -> {
                val adapter = layout.trackedVideoAdapter
                val item = adapter.items.getOrNull(position)
                item?.let {
                    AnalyticsManager.getInstance().logSearchEvent(UserManager.instance.accountId, it.id.toString())
                    layout.delegate?.onItemSelected(item)
                }
            }

            1 -> {
                val adapter = layout.videoAdapter
                val item = adapter.items.getOrNull(position)
                item?.let {
                    layout.delegate?.onItemSelected(item)
                }
            }

            2 -> {
                val adapter = layout.keywordAdapter
                val item = adapter.items.getOrNull(position)
                item?.let {
                    val delegate = layout.delegate
                    if (delegate != null) {
                        // 填入关键词并发起搜索
                        val activity = (delegate as NewSearchDelegate).host as NewSearchActivity
                        (activity.requireBinding() as ActivityNewSearchBinding).searchInput.setText(item)
                        (activity.requireBinding() as ActivityNewSearchBinding).searchInput.setSelection(item.length)
                        activity.search(item)
                    }
                }
            }

            else -> {
                val adapter = layout.categoryAdapter
                val item = adapter.items.getOrNull(position)
                item?.let {
                    val delegate = layout.delegate
                    if (delegate != null) {
                        // 通知首页按分类刷新并关闭搜索页
                        LiveEventBus.get<Any>("notify_home_refresh_data_by_category").post(item)
                        ((delegate as NewSearchDelegate).host as NewSearchActivity).finish()
                    }
                }
            }
        }
    }
}
