/*
 * Binds sub-category tag rows from one tag layout. Each row shows the item's name and is marked
 * selected when its id equals the host's selectedId. A null item leaves the row's earlier text and
 * selected state unchanged.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.VoSubCategory

class SubCategoryAdapter(val category: CategorySelectionHost) : RecyclerAdapter2() {
    override fun bindCategory(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val tag = holder as ViewCacheHolder
        val data = item as VoSubCategory?
        val binding = ItemVideoHomeTagBinding.bind(tag.itemView)
        if(data != null){
            binding.tvTag.isSelected = data.id == category.selectedId
            binding.tvTag.text = data.name
        }

    }

    override fun createViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewCacheHolder(parent, LayoutIds.video_home_tag_layout_itemview)
    }

}
