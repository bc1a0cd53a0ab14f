/*
 * Shows categories as tags: each holder uses the home video category item layout, and binding
 * writes the VoCategory name into the tag text view.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.o

import com.velrotor.kt.core.datamanger.bean.VoCategory

class CategoryTagAdapter : RecyclerAdapter2() {

    override fun onBindViewHolder(
        holder: o,
        position: Int,
        data: Any?
    ) {
        val vh = holder as ViewCacheHolder
        // A null item passes a null name to setViewText.
        val category = data as VoCategory?
        vh.setViewText(ViewIds.tagText, category?.name)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): o {
        return ViewCacheHolder(parent, LayoutIds2.home_video_category_itemview)
    }
}
