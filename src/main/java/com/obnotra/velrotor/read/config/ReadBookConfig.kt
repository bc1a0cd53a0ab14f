package com.obnotra.velrotor.read.config

import android.graphics.Color
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.utils.ext.appCxt

/**
 * The reader's settings, kept in the "readConfig" preferences: the page style (0 to 4, 4 is
 * night), the text size in sp and the pages read towards the next reward.
 */
object ReadBookConfig {

    private val prefs get() = appCxt.getSharedPreferences("readConfig", 0)

    /** Page backgrounds and text colours of the five styles. */
    private val bgStrs = arrayOf("#F5F5F5", "#E9E4CD", "#DCE8D0", "#D6E2EE", "#1F1F1F")
    private val textColors = arrayOf("#262626", "#3A3427", "#2E3A27", "#27323E", "#B5B5B5")

    var hideNavigationBar = false
    var hideStatusBar = false
    var readBodyToLh = false
    var headerPaddingTop = 0

    /** The style tiles (MainClickListener 11 to 15) post the restyle of the menu and the pages. */
    var styleSelect: Int
        get() = prefs.getInt("styleSelect", 0)
        set(value) = prefs.edit().putInt("styleSelect", value).apply()

    /** The same style under the name the style tiles' click listener uses; setting it posts nothing. */
    var readStyleSelect: Int
        get() = styleSelect
        set(value) = prefs.edit().putInt("styleSelect", value).apply()

    /** The text size in sp; ReadSettingsDispatch sets it and lays the chapters out again. */
    var textSize: Int
        get() = prefs.getInt("textSize", 18)
        set(value) = prefs.edit().putInt("textSize", value).apply()

    /** The page effect: 0 pages (PagingAnimation), 3 scrolls (TouchScroller). */
    var pageAnim: Int
        get() = prefs.getInt("pageAnim", 0)
        set(value) = prefs.edit().putInt("pageAnim", value).apply()

    var readPageCount: Int
        get() = prefs.getInt("readPageCount", 0)
        set(value) = prefs.edit().putInt("readPageCount", value).apply()

    val durConfig = Config()

    val textColor: Int get() = durConfig.curTextColor()

    val bgMeanColor: Int get() = Color.parseColor(durConfig.curBgStr())

    class Config {
        fun curBgStr(): String = bgStrs[styleSelect.coerceIn(0, 4)]

        fun curTextColor(): Int = Color.parseColor(textColors[styleSelect.coerceIn(0, 4)])

        /** Dark status icons on every style but night. */
        fun curStatusIconDark(): Boolean = styleSelect != 4
    }
}
