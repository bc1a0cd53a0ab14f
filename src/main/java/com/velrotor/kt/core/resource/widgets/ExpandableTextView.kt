/*
 * TextView that shows its content cut to collapsedLineCount lines, with a clickable expand label
 * at the end of the last line. When expanded, it shows the full text followed by a collapse label.
 * setContent schedules updateText, which waits for a width, finds the line breaks with a
 * StaticLayout built to match the view, and rebuilds the spanned text. Clicking a label flips
 * expanded and runs updateText again.
 */
package com.velrotor.kt.core.resource.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var content: CharSequence = ""
    private var expanded = false
    /**
     * Must be at least 1, because the collapsed branch reads line index collapsedLineCount - 1. A
     * new value applies only at the next updateText.
     */
    var collapsedLineCount = 2

    private var expandText = " 展开"
    private var collapseText = " 收起"

    private var expandColor = Color.parseColor("#FF3366")
    private var collapseColor = Color.parseColor("#FF3366")

    init {
        // 必须设置LinkMovementMethod才能让Span内的点击响应
        movementMethod = LinkMovementMethod.getInstance()
        // 去掉点击时的高亮背景
        setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * Resets the view to collapsed and defers the work with post, because line breaks cannot be
     * measured before the view has a width.
     */
    fun setContent(text: CharSequence) {
        content = text
        expanded = false
        post {
            updateText()
        }
    }

    /**
     * A space is put before each label to separate it from the text. The new labels appear only at
     * the next updateText.
     */
    fun setExpandCollapseText(expand: String, collapse: String) {
        expandText = " $expand"
        collapseText = " $collapse"
    }

    fun setExpandCollapseColor(expandColorHex: String, collapseColorHex: String) {
        expandColor = Color.parseColor(expandColorHex)
        collapseColor = Color.parseColor(collapseColorHex)
    }

    private fun updateText() {
        // The width is 0 before the first layout, so updateText posts itself again until a width
        // is known.
        if (width == 0) {
            post { updateText() }
            return
        }
        if (content.isEmpty()) {
            setText("", TextView.BufferType.NORMAL)
            return
        }
        setText(content, TextView.BufferType.NORMAL)
        // Text that already fits in collapsedLineCount lines is shown as it is, with no label.
        if (lineCount <= collapsedLineCount) {
            setText(content, TextView.BufferType.NORMAL)
            return
        }

        if (expanded) {
            val builder = SpannableStringBuilder(content)
                .append(collapseText)

            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    expanded = false
                    updateText()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = collapseColor
                    ds.isUnderlineText = false
                }
            }, builder.length - collapseText.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            movementMethod = LinkMovementMethod.getInstance()
            setText(builder, TextView.BufferType.SPANNABLE)
            return
        }

        // 构建静态布局测量折叠后最后一行的宽度
        val staticLayout = buildStaticLayout(content)
        // cutIndex is the character offset just past the last collapsed line. trimEnd then drops
        // trailing spaces or a newline so that the label joins that line.
        val cutIndex = staticLayout.getLineEnd(collapsedLineCount - 1)
        var textBefore = content.subSequence(0, cutIndex).toString().trimEnd()

        val lineWidth = staticLayout.getLineWidth(collapsedLineCount - 1)
        val availableWidth = width - paddingLeft - paddingRight

        // 计算展开按钮前需要填充的空白宽度
        val expandWidth = paint.measureText(expandText)
        // This is the width left on the last line after the label. For example, availableWidth
        // 1000, lineWidth 700 and expandWidth 120 leave 180 px of padding.
        val spacePaddingWidth = availableWidth - lineWidth - expandWidth

        // 最后一行放不下展开按钮时，截短文本使按钮留在同一行
        if (spacePaddingWidth <= 0) {
            val lastLineStart = staticLayout.getLineStart(collapsedLineCount - 1)
            // Drops one character at a time until the last line plus the label fits, but never
            // trims past the start of that line. With lineWidth 950 the padding is -70, so
            // characters are trimmed and no spacer is added.
            while (textBefore.length > lastLineStart &&
                paint.measureText(textBefore, lastLineStart, textBefore.length) + expandWidth > availableWidth
            ) {
                textBefore = textBefore.dropLast(1)
            }
        }

        val builder = SpannableStringBuilder(textBefore)

        // 自定义空格占位 Span，宽度固定
        class SpaceSpan(private val width: Float) : ReplacementSpan() {
            override fun getSize(
                paint: Paint,
                text: CharSequence,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?
            ): Int {
                return width.toInt()
            }

            override fun draw(
                canvas: Canvas,
                text: CharSequence,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint
            ) {
                // 无需绘制
            }
        }

        // 插入固定宽度空格，把展开按钮挤到末尾
        if (spacePaddingWidth > 0) {
            val spaceSpan = SpaceSpan(spacePaddingWidth)
            // A single space character carries the spacer span, which pushes the expand label
            // toward the right edge of the line.
            builder.append(" ")
            builder.setSpan(spaceSpan, builder.length - 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 追加展开按钮
        builder.append(expandText)
        val start = builder.length - expandText.length
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                expanded = true
                updateText()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = expandColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        movementMethod = LinkMovementMethod.getInstance()
        setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Uses the view's paint, content width, line spacing and font padding so that its line breaks
     * match what the TextView shows.
     */
    private fun buildStaticLayout(text: CharSequence): StaticLayout {
        return StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            paint,
            width - paddingLeft - paddingRight
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
    }
}
