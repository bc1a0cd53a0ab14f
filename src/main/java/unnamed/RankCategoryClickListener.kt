/*
 * Handles item taps on a ranking screen, and type tells which list the tap came from. Type 0
 * switches the horizontal category, reloads the vertical list with that category's ranks and
 * selects its first rank. Type 1 switches the vertical rank. Both go back to page 1, show loading
 * and request the ranking again. Any other type opens the tapped book's detail screen and logs an
 * analytics click.
 */
package unnamed

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.obnotra.velrotor.read.activity.RankCategoryListActivity
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.utils.JsonUtils

class RankCategoryClickListener<T : Any>(private val activity: RankCategoryListActivity, private val type: Int): BaseQuickAdapter.OnItemClickListener<T> {
    override fun onClick(
        adapter: BaseQuickAdapter<T, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            0 -> {//横向分类
                // A position with no item resolves to id 0. Tapping the id that is already
                // selected does nothing.
                if (activity.selectedHorIndex != (activity.horAdapter.items.getOrNull(position)?.id ?: 0)) {
                    activity.selectedHorIndex = activity.horAdapter.items.getOrNull(position)?.id ?: 0
                    //更新纵向分类
                    activity.verAdapter.submitList(activity.horAdapter.items.getOrNull(position)?.rankList)
                    activity.horAdapter.setSelectCategoryId(activity.selectedHorIndex)
                    // The vertical selection goes to the id of the first item in verAdapter.items,
                    // or 0 if there is none.
                    activity.selectedVerIndex = activity.verAdapter.items.getOrNull(0)?.id ?: 0
                    activity.verAdapter.setSelectRankId(activity.selectedVerIndex)
                    //更新列表
                    activity.binding().stateLayout.showLoading()
                    activity.centerHorItem(position)
                    activity.pageNum = 1
                    activity.viewModel().requestRank(activity.pageNum, activity.selectedHorIndex, activity.selectedVerIndex)
                }
            }
            1 -> {//纵向分类
                if (activity.selectedVerIndex != (activity.verAdapter.items.getOrNull(position)?.id ?: 0)) {
                    activity.selectedVerIndex = activity.verAdapter.items.getOrNull(position)?.id ?: 0
                    activity.verAdapter.setSelectRankId(activity.selectedVerIndex)
                    //更新列表
                    activity.binding().stateLayout.showLoading()
                    activity.pageNum = 1
                    activity.viewModel().requestRank(activity.pageNum, activity.selectedHorIndex, activity.selectedVerIndex)

                }
            }

            else -> {//书籍信息
                activity.bookListAdapter.items.getOrNull(position)?.let {
                    val bookJson = JsonUtils.toJson(it)
                    // The book is passed both by id and as JSON. The click event is logged with
                    // the constant 6 and the current account id.
                    Navigator.navigateWithParams("/read/book_detail", "bookId" to it.id, "book" to bookJson)


                    AnalyticsManager.getInstance().logNovelItemClickEvent(
                        it.id,
                        6,
                        UserManager.getInstance().accountId
                    )
                }
            }
        }
    }
}
