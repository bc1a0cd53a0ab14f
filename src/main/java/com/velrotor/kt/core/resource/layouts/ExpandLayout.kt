/*
 * Holds one TextView, added as the frame's only child when the layout is built, and passes text
 * through to it.
 */
package com.velrotor.kt.core.resource.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** A block of text, such as a book's introduction. */
class ExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The TextView is public, so callers can change its style directly.
     */
    val textView = TextView(context).also { addView(it) }

    fun setText(text: CharSequence?) {
        // A null text shows as empty.
        textView.text = text
    }
}
