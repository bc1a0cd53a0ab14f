/*
 * Builds one reader page and repaints it as its style or content changes. setContent hands the
 * laid-out page to the text view, then refreshInfo reads that same page back, so the footer
 * matches the text just set. applyStyle reads the colours from ReadBookConfig on each call, so
 * refreshStyle after a style change picks up the new ones.
 */
package com.obnotra.velrotor.read.page

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadViewBookPageBinding
import com.obnotra.velrotor.read.page.entities.TextPage
import java.util.Date
import com.obnotra.velrotor.read.page.entities.TextPos

/** One page of the reader: the header (time and battery), the text and the footer (title, page). */
class PageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ReadViewBookPageBinding =
        ReadViewBookPageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A percentage drawn in the header; a new value shows only at the next refreshInfo.
     */
    var battery = 100

    /** The tips' text size in sp. */
    var textSize = 12

    init {
        // binding is initialized above this block, so applyTips can already reach its views.
        applyStyle()
    }

    fun setSelectionStart(pos: TextPos) {
        binding.contentTextView.selectionStart = pos
        binding.contentTextView.invalidate()
    }

    fun setContent(page: TextPage) {
        binding.contentTextView.setContent(page)
        refreshInfo()
    }

    /** Colours and background of the current style. */
    fun applyStyle() {
        setBackgroundColor(ReadBookConfig.bgMeanColor)
        applyTips()
    }

    fun applyTips() {
        val color = ReadBookConfig.textColor
        for (tip in listOf(binding.tvHeaderLeft, binding.tvFooterLeft, binding.tvFooterRight)) {
            tip.setTextColor(color)
            // TextView's textSize setter takes sp, matching this field's unit.
            tip.textSize = textSize.toFloat()
        }
    }

    fun refreshStyle() {
        applyStyle()
        binding.contentTextView.invalidate()
    }

    fun refreshContent() {
        binding.contentTextView.invalidate()
    }

    /** Time, battery, chapter title and page number. */
    fun refreshInfo() {
        // The time is read now and stays as shown until refreshInfo runs again.
        binding.tvHeaderLeft.setBattery(battery, DateFormat.format("HH:mm", Date()).toString())
        val page = binding.contentTextView.textPage
        binding.tvFooterLeft.text = page.title
        // index counts from 0, so the third of ten pages reads 3/10; a page with no page count
        // shows nothing.
        binding.tvFooterRight.text = if (page.pageSize > 0) "${page.index + 1}/${page.pageSize}" else ""
    }
}
