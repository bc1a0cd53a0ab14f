package com.velrotor.kt.core.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacePx] between the items of a horizontal list; the first item gets none before it.
 */
class HorizontalScrollItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacePx
    }

    companion object {
        fun createWithDp(dp: Int): HorizontalScrollItemDecoration =
            HorizontalScrollItemDecoration((dp * Resources.getSystem().displayMetrics.density).toInt())
    }
}
