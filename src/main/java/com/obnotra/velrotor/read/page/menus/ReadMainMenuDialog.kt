/*
 * A hidden overlay holding the reader's menu bars, filled from ReadBook and ReadBookConfig.
 * showMenu copies in the book title, favourite state and seek bar progress, makes the overlay
 * visible and calls onMenuShow on the host context. closeMenu hides both panels and the overlay,
 * then calls onMenuHide. At most one of the style and text panels is open at a time.
 */
package com.obnotra.velrotor.read.page.menus

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.graphics.Color
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadMainMenuBinding
import com.obnotra.velrotor.read.dialogs.BookChaptersDialog
import com.obnotra.velrotor.read.model.ReadBook
import unnamed.ClickHandler3
import unnamed.MainClickListener
import unnamed.MenuListener

/**
 * The reader's menu over the page: back, title and favourite on top; previous and next chapter,
 * the chapter seek bar, and the chapter list, style and text size panels below.
 */
class ReadMainMenuDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ReadMainMenuBinding = ReadMainMenuBinding.inflate(LayoutInflater.from(context), this, true)

    val bookChaptersDialog by lazy { BookChaptersDialog(context) }

    /**
     * Read once, when the view is built. A later theme change takes effect only if these fields
     * are set again and applyMenuColors is called.
     */
    var bgColor = Color.parseColor(ReadBookConfig.durConfig.curBgStr())
    var textColor = ReadBookConfig.durConfig.curTextColor()

    /**
     * Resolved on each access. When the view's context is not a MenuListener this is null, and the
     * show and hide notifications are skipped.
     */
    private val callBack get() = context as? MenuListener

    init {
        visibility = View.GONE
        // A tap outside the bars closes the menu.
        setOnClickListener { closeMenu(this) }
        binding.ivBack.setOnClickListener { (context as? Activity)?.finish() }
        // The favourite is sent to the backend (ClickHandler3 24).
        binding.btnFavorite.setOnClickListener(ClickHandler3(binding, 24))
        binding.previousChapterButton.setOnClickListener(MainClickListener(8))
        binding.nextChapterButton.setOnClickListener(MainClickListener(9))
        // A tap on a bar stays on it rather than closing the menu.
        binding.llTopBar.setOnClickListener(MainClickListener(10))
        binding.llBottomMenu.setOnClickListener(MainClickListener(10))
        // The chapter jump happens only when the finger lifts, not while dragging. The bar's
        // progress is passed to skipToChapter as is.
        binding.chapterSeekBar.setOnSeekEndListener { ReadBook.skipToChapter(binding.chapterSeekBar.progress) }
        binding.btnChapters.setText("Chapters")
        binding.btnStyle.setText("Style")
        binding.btnSetting.setText("Text")
        // The menu closes first, so onMenuHide fires before the chapter list dialog appears.
        binding.btnChapters.setViewClickListener {
            closeMenu(this)
            bookChaptersDialog.show()
        }
        binding.btnStyle.setViewClickListener { togglePanel(binding.styleLayout, binding.settingLayout) }
        binding.btnSetting.setViewClickListener { togglePanel(binding.settingLayout, binding.styleLayout) }
        applyMenuColors()
    }

    private fun togglePanel(panel: View, other: View) {
        // The other panel is hidden first, so only one panel can be open. Tapping the same button
        // again closes its panel.
        other.visibility = View.GONE
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun applyMenuColors() {
        binding.llTopBar.setBackgroundColor(bgColor)
        binding.llBottomMenu.setBackgroundColor(bgColor)
        binding.tvBookTitle.setTextColor(textColor)
        binding.previousChapterButton.setTextColor(textColor)
        binding.nextChapterButton.setTextColor(textColor)
        binding.btnChapters.setTextColor(textColor)
        binding.btnStyle.setTextColor(textColor)
        binding.btnSetting.setTextColor(textColor)
        binding.styleLayout.refreshStyle()
    }

    fun setSeekBar(progress: Int) {
        // The max is reset on every call so the bar follows ReadBook.chapterSize. With notify
        // false, this programmatic change reaches no progress listener.
        binding.chapterSeekBar.setMaxProgress(ReadBook.chapterSize)
        binding.chapterSeekBar.updateProgress(progress, false)
    }

    fun showMenu() {
        binding.tvBookTitle.text = ReadBook.book?.title
        // A null book leaves the favourite toggle unselected.
        binding.toggleView.isSelected = ReadBook.book?.isFavorite == true
        setSeekBar(ReadBook.seekBarProgress)
        visibility = View.VISIBLE
        callBack?.onMenuShow()
    }

    companion object {
        const val INIT_MARKER = 0

        @JvmStatic
        fun closeMenu(menu: ReadMainMenuDialog) {
            // Both panels are hidden as well, so the next showMenu opens with neither panel
            // expanded.
            menu.binding.styleLayout.visibility = View.GONE
            menu.binding.settingLayout.visibility = View.GONE
            menu.visibility = View.GONE
            menu.callBack?.onMenuHide()
        }
    }
}
