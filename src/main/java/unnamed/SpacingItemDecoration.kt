/*
 * Gives list items spacing at the two ends and split inner spacing between neighbours, mirrored
 * for right-to-left layouts. Each item also gets half the vertical spacing above and below.
 */
package unnamed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    @JvmField val innerSpacing: Int,
    @JvmField val verticalSpacing: Int,
    @JvmField val startSpacing: Int,
    @JvmField val endSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)

        var itemCount = 0
        parent.adapter?.let {
            itemCount = it.itemCount
        }
        // -1 is RecyclerView.NO_POSITION, as for a view being removed; such views and empty
        // adapters keep the rect as passed.
        if (itemPosition == -1 || itemCount == 0) return


        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // 检查是否为列表的开头或结尾
            if (itemPosition == 0) { // 列表的开头
                outRect.left = innerSpacing / 2
                // In RTL the list starts at the right edge, so startSpacing goes on the right.
                outRect.right = startSpacing
            } else if (itemPosition == itemCount - 1) { // 列表的结尾
                outRect.left = endSpacing
                outRect.right = innerSpacing / 2
            } else { // 中间项目
                outRect.right = innerSpacing / 2
                outRect.left = outRect.right
            }
        } else {
            // 检查是否为列表的开头或结尾
            if (itemPosition == 0) { // 列表的开头
                // Example: with innerSpacing 20 and startSpacing 16, the first item gets left 16
                // and right 10. Middle items get 10 per side, so neighbours sit 20 apart. A
                // one-item list matches position 0, so endSpacing is never applied.
                outRect.left = startSpacing
                outRect.right = innerSpacing / 2
            } else if (itemPosition == itemCount - 1) { // 列表的结尾
                outRect.left = innerSpacing / 2
                outRect.right = endSpacing
            } else { // 中间项目
                // Integer halving: an innerSpacing of 15 gives 7 per side, a 14 px gap.
                outRect.right = innerSpacing / 2
                outRect.left = outRect.right
            }

        }

        // 应用垂直间距
        outRect.bottom = verticalSpacing / 2
        // Stacked items are separated by twice verticalSpacing / 2.
        outRect.top = outRect.bottom
    }
}
