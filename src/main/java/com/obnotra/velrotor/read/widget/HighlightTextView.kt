/*
 * Colours every case-insensitive match of a keyword inside a text, then sets the result as this
 * view's text.
 */
package com.obnotra.velrotor.read.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text with every occurrence of a keyword, in any case, coloured. */
class HighlightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setHighlightText(content: String, keyword: String, color: Int = Color.parseColor("#FF4463")) {
        val span = SpannableString(content)
        if (keyword.isNotEmpty()) {
            // Matches don't overlap, because the search resumes at the end of each match. For
            // example, "aa" in "aaaa" colours two spans. An empty keyword leaves the text plain.
            var start = content.indexOf(keyword, ignoreCase = true)
            while (start >= 0) {
                span.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = content.indexOf(keyword, start + keyword.length, ignoreCase = true)
            }
        }
        text = span
    }
}
