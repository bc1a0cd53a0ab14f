/*
 * Keeps a text view's height at a fixed number of lines, whatever the text length. Min and max
 * lines are pinned to fixedLines, and onMeasure replaces the measured height with fixedLines times
 * fixedLineHeight.
 */
package com.velrotor.kt.core.resource.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class FixedHeightTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var fixedLines: Int = 2
        set(value) {
            // Both line limits follow the new count, and a layout pass is requested so the height
            // updates.
            field = value; minLines = value; maxLines =
            value; requestLayout()
        }

    var fixedLineHeight: Int = 0
        set(value) {
            field = value; requestLayout()
        }

    init {
        includeFontPadding = false
        minLines = fixedLines
        maxLines = fixedLines
        // Uses the view's line height when positive, else 1.2 times the text size, e.g. 40 px text
        // gives 48 px.
        fixedLineHeight = lineHeight.takeIf { it > 0 } ?: (textSize * 1.2f).toInt()
        setLineSpacing(0f, 1f)
    }

    override fun onMeasure(w: Int, h: Int) {
        super.onMeasure(w, h)
        // resolveSize lets an exact parent height win and caps at an at-most limit; otherwise two
        // lines of 48 px give 96 px.
        setMeasuredDimension(
            measuredWidth, View.resolveSize(fixedLines * fixedLineHeight, h)
        )
    }
}
