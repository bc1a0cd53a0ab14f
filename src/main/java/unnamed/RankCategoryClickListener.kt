package unnamed

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obnotra.velrotor.read.activity.RankCategoryListActivity
import com.obnotra.velrotor.read.beans.AllCategories

/**
 * Type 0 handles the horizontal category row, 1 the vertical row, and any other value the book
 * list.
 */
class RankCategoryClickListener(private val activity: RankCategoryListActivity, private val type: Int): OnItemClickListener {
    override fun onItemClick(
        adapter: RecyclerAdapter2<AllCategories, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        when (type) {
            0 -> {//横向分类
                // An out-of-range position resolves to id 0, and clicking the already selected id
                // does nothing.
                if (activity.selectedHorIndex != (activity.horAdapter.items.getOrNull(position)?.id ?: 0)) {
                    activity.selectedHorIndex = activity.horAdapter.items.getOrNull(position)?.id ?: 0
                    //更新纵向分类
                    activity.verAdapter.setItems(activity.horAdapter.items.getOrNull(position)?.rankList)
                    activity.horAdapter.selectedPosition = activity.selectedHorIndex
                    activity.horAdapter.notifyDataSetChanged()
                    activity.selectedVerIndex = activity.verAdapter.items.getOrNull(0)?.id ?: 0
                    activity.verAdapter.selectedPosition = activity.selectedVerIndex
                    activity.verAdapter.notifyDataSetChanged()
                    //更新列表
                    activity.binding.stateLayout.showLoading()
                    activity.centerHorItem(position)
                    // Paging restarts at 1 because the category changed.
                    activity.pageNum = 1
                    activity.presenter.requestRank(activity.pageNum, activity.selectedHorIndex, activity.selectedVerIndex)
                }
            }
            1 -> {//纵向分类
                if (activity.selectedVerIndex != (activity.verAdapter.items.getOrNull(position)?.id ?: 0)) {
                    activity.selectedVerIndex = activity.verAdapter.items.getOrNull(position)?.id ?: 0
                    activity.verAdapter.selectedPosition = activity.selectedVerIndex
                    activity.verAdapter.notifyDataSetChanged()
                    //更新列表
                    activity.binding.stateLayout.showLoading()
                    // Paging restarts at 1 because the category changed.
                    activity.pageNum = 1
                    activity.presenter.requestRank(activity.pageNum, activity.selectedHorIndex, activity.selectedVerIndex)

                }
            }

            else -> {//书籍信息
                // Positions outside the book list are ignored.
                activity.bookListAdapter.items.getOrNull(position)?.let {
                    val bookJson = JsonUtils.toJson(it)
                    // The book is passed both as its id and as full JSON.
                    ARouter.getInstance()
                        .build("/read/book_detail")
                        .withString("bookId", it.id)
                        .withString("book", bookJson)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(activity)


                    // Logged after navigation; an absent account is sent as an empty id.
                    LogAction.instance().logNovelItemClick(
                        6,
                        it.id.toString(),
                        UserSessionManager.instance().accountIdOrEmpty()
                    )
                }
            }
        }
    }
}
