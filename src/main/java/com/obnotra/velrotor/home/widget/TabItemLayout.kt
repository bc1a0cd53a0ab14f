/*
 * setTab stores both icon ids and the title, then applies the current selected state again.
 * setChecked is the single place that keeps the view, the title and the icon selected together.
 */
package com.obnotra.velrotor.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.home.databinding.HomeTabItemViewBinding

/**
 * One tab of the home tab bar: its title and icon, the checked icon while its page shows.
 */
class TabItemLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: HomeTabItemViewBinding = HomeTabItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both ids stay 0 until setTab, so setChecked only shows a real icon once setTab has run.
     */
    private var iconNone = 0
    private var iconChecked = 0

    fun setTab(iconNone: Int, iconChecked: Int, title: CharSequence) {
        this.iconNone = iconNone
        this.iconChecked = iconChecked
        binding.tvTab.text = title
        // Applies the current state again, so a tab checked before setTab gets its checked icon.
        setChecked(isSelected)
    }

    fun setChecked(checked: Boolean) {
        isSelected = checked
        binding.tvTab.isSelected = checked
        binding.ivTab.setImageResource(if (checked) iconChecked else iconNone)
    }
}
