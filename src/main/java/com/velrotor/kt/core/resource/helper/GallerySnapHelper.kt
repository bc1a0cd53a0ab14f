/*
 * Pager-style snapping for a RecyclerView that replaces the snap distance calculation. On each
 * axis the layout manager can scroll, it moves the target child by that child's decorated start
 * coordinate.
 */
package com.velrotor.kt.core.resource.helper

import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class GallerySnapHelper : PagerSnapHelper() {
    /**
     * Each orientation helper is created on first use and then reused for later snaps.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        val out = IntArray(2)
        // An axis the layout manager cannot scroll gets 0, so the snap never moves along it.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    private fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        val childCenter: Int = helper.getDecoratedStart(targetView)
        val containerCenter: Int = (helper.startAfterPadding
                + (helper.totalSpace / 2))
        // The child's decorated start is returned as the distance, so snapping brings that edge to
        // coordinate 0. A child starting at 120 px scrolls by 120, and one starting at -40 scrolls
        // by -40.
        return childCenter
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }
}
