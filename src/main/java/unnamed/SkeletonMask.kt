/*
 * Paints placeholder shapes for a skeleton layout. drawMask walks a view tree and draws each leaf
 * view's bounds, in the group's coordinates, onto the lazily created canvas with the given paint.
 * Space views are skipped. The paints and canvas are lazy values built by MaskLazyInitializer with
 * selectors 0, 1 and 2.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.faltenreich.skeletonlayout.SkeletonLayout

abstract class SkeletonMask(
    val layout: SkeletonLayout,

    /**
     * The color used for the mask.
     */
    val maskColor: Int
) {

    /**
     * Each lazy value is created once on first access and then reused.
     */
    val fillPaint: Lazy<Any> = lazy(MaskLazyInitializer(this, 0))
    val maskCanvas: Lazy<Any> = lazy(MaskLazyInitializer(this, 1))
    val shimmerPaint: Lazy<Any> = lazy(MaskLazyInitializer(this, 2))

    /**
     * Creates a [Paint] object used for the mask.
     */
    open fun createPaint(): Paint = Paint().apply {
        color = maskColor
    }

    open fun onStart() {}

    /**
     * Draws the mask for the given view, descending into view groups.
     */
    fun drawMask(view: View, group: ViewGroup, paint: Paint, cornerRadius: Float) {
        // Groups are never drawn themselves; only the leaves under them are painted.
        if (view is ViewGroup) {
            for (view in StringUtils.childrenOf(view)) {
                drawMask(view, group, paint, cornerRadius)
            }
            return
        }

        if (view is RecyclerView || view is ViewPager2) {
            Log.w(
                StringUtils.tagOf(this@SkeletonMask),
                "Passing ViewGroup with reusable children to SkeletonLayout - consider using applySkeleton() instead"
            )
        }
        // Space views are left out, so they leave a gap in the mask.
        if (view is Space) {
            Log.d(StringUtils.tagOf(this@SkeletonMask), "Skipping Space during masking process")
            return
        }

        val bounds = Rect()
        view.getDrawingRect(bounds)
        // Turns the view's own drawing rect into the group's coordinates, so nested views land at
        // their on-screen place inside the mask.
        group.offsetDescendantRectToMyCoords(view, bounds)
        val canvasLazy = maskCanvas
        // A positive radius gives rounded corners; zero or a negative radius draws a plain
        // rectangle.
        if (cornerRadius > 0) {
            val rect = RectF(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )
            (canvasLazy.value as Canvas).drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        } else {
            (canvasLazy.value as Canvas).drawRect(bounds, paint)
        }
    }

    open fun onStop() {}

    open fun onDestroy() {}

}
