/*
 * Wraps a platform SeekBar that fills the frame's width. User drags go to an optional progress
 * callback, and each touch release goes to an optional seek-end callback. Changes made by code
 * through setProgress, setMaxProgress or updateProgress with notify false reach neither callback,
 * because onProgressChanged forwards only fromUser changes.
 */
package com.obnotra.velrotor.read.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar

/** A seek bar for chapters, brightness or text size, reporting changes made by the user. */
class ChapterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val seekBar = SeekBar(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    private var onProgressChange: ((Float) -> Unit)? = null
    private var onSeekEnd: (() -> Unit)? = null

    init {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onProgressChange?.invoke(progress.toFloat())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                // Fires on every release, even when the progress did not change.
                onSeekEnd?.invoke()
            }
        })
    }

    val progress: Int get() = seekBar.progress

    fun setMaxProgress(max: Float) {
        // The fraction is dropped, so 70.9 becomes 70.
        seekBar.max = max.toInt()
    }

    fun setMaxProgress(max: Int) {
        seekBar.max = max
    }

    fun setProgress(progress: Float) {
        seekBar.progress = progress.toInt()
    }

    /** With notify the listener hears the change as if the user made it. */
    fun updateProgress(progress: Int, notify: Boolean) {
        // Progress set from code is reported with fromUser false, so only the notify flag can
        // reach the listener.
        seekBar.progress = progress
        if (notify) onProgressChange?.invoke(progress.toFloat())
    }

    fun setOnProgressChangeListener(listener: (Float) -> Unit) {
        onProgressChange = listener
    }

    fun setOnSeekEndListener(listener: () -> Unit) {
        onSeekEnd = listener
    }

    fun setTrackColor(color: Int) {
        seekBar.progressBackgroundTintList = ColorStateList.valueOf(color)
    }

    fun setProgressColor(color: Int) {
        seekBar.progressTintList = ColorStateList.valueOf(color)
        seekBar.thumbTintList = ColorStateList.valueOf(color)
    }
}
