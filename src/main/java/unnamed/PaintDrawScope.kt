/*
 * Draws filled rectangles from the origin onto the canvas held in a DrawState, which starts with
 * default density, left-to-right layout and zero size. The native paint is wrapped in a holder
 * that is created on the first fill and kept in the paint field, so later draws reuse it and only
 * change its color, blend mode and bitmap filtering when they differ.
 */
package unnamed

import android.graphics.ColorFilter
import android.graphics.Paint

class PaintDrawScope : RectDrawScope {

    var paint: ClipPathHolder? = null
    val state: DrawState = DrawState().apply {
        density = ColorConstants.defaultDensity
        layoutDirection = LayoutDir.Ltr
        canvas = SizeConstants
        size = 0L
    }
    val scopeContext = ScopeDrawContext(this)

    override val density: Float
        get() = state.density.getDensity()

    override val height: Float
        get() = state.density.getFontScale()

    override val drawContext: ScopeDrawContext
        get() = scopeContext

    override fun drawRect(
        color: Long,
        size: Long,
        style: PaintStyle,
    ) {
        val canvas = state.canvas
        // the rectangle always starts at the origin
        val left = 0f
        val top = 0f
        // The size packs the width as float bits in the high 32 bits and the height in the low 32,
        // so a 100f by 50f size gives right 100 and bottom 50.
        val right = Float.fromBits((size shr 32).toInt()) + left
        val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + top
        // Only FILL is handled; any other style throws.
        when (style) {
            PaintStyle.FILL -> {
                val paint = (paint ?: MetadataParser.createHolder().also {
                    (it.payload as Paint).style = Paint.Style.FILL
                    paint = it
                })
                val nativePaint = paint.payload as Paint
                if (color.toULong() != (nativePaint.color.toLong().toULong() shl 32)) {
                    nativePaint.color = ColorConverter.toArgb(color)
                }
                val colorFilter: ColorFilter? = null
                if (colorFilter != null) {
                    nativePaint.colorFilter = null
                }
                if (paint.value != 3) {
                    paint.setBlendMode(3)
                }
                if (!nativePaint.isFilterBitmap) {
                    nativePaint.isFilterBitmap = true
                }
                canvas.drawRect(left, top, right, bottom, paint)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
