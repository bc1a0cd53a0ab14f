/*
 * Lays text out one character per row. The width is the widest single glyph plus horizontal
 * padding, and the height is one font line per character. onDraw walks the same rows, so the two
 * methods must stay in step.
 */
package com.velrotor.kt.core.resource.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that writes its text top to bottom, one character under the other, written from its
 * callers (DescSubtitleLayout, core_desc_subtitle_vertical_view).
 */
class VerticalTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * ascent is negative, so descent minus ascent is the full glyph height without extra leading.
     */
    private val lineHeightPx: Float
        get() = paint.fontMetrics.let { it.descent - it.ascent }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val chars = text.toString()
        var maxWidth = 0f
        for (c in chars) maxWidth = maxOf(maxWidth, paint.measureText(c.toString()))
        val width = (maxWidth + paddingLeft + paddingRight).toInt()
        // For example, "AB" with a 20px line and 4px top and bottom padding gives 20 × 2 + 8 = 48.
        val height = (lineHeightPx * chars.length + paddingTop + paddingBottom).toInt()
        // resolveSize clamps the wanted size to the parent's exact or at-most limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is never called, so the paint takes its colour here from the view's current
        // text colour.
        paint.color = currentTextColor
        val metrics = paint.fontMetrics
        // The first baseline sits minus ascent below the top padding, so the first glyph's top
        // meets the padding.
        var y = paddingTop - metrics.ascent
        for (c in text.toString()) {
            val s = c.toString()
            // Each glyph is centred in the content width.
            val x = paddingLeft + (width - paddingLeft - paddingRight - paint.measureText(s)) / 2
            canvas.drawText(s, x, y, paint)
            y += lineHeightPx
        }
    }
}
