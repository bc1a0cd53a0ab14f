/*
 * Shows an icon and a text label as one clickable menu button. The initial text and icon come from
 * the btnText and btnIcon XML attributes. The selected state lives on the icon view: setSelect
 * sets or flips it, and isButtonSelected reads it.
 */
package com.obnotra.velrotor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import unnamed.R
import com.obnotra.velrotor.read.databinding.ReadMenuBottomBtnBinding

class ReadMenuBottomBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ReadMenuBottomBtnBinding =
        ReadMenuBottomBtnBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Views built in code pass no attrs, so the text and icon stay as the layout defines them.
        attrs?.let {
            val typedArray = getContext().obtainStyledAttributes(it, R.styleable.ReadMenuBottomBtn)
            try {
                typedArray.getString(R.styleable.ReadMenuBottomBtn_btnText)?.let {
                    setText(it)
                }
                // A resource id of 0 means the attribute is absent, so the icon is left unchanged.
                typedArray.getResourceId(R.styleable.ReadMenuBottomBtn_btnIcon, 0).takeIf {
                    it != 0
                }?.let {
                    setIcon(it)
                }
            } finally {
                // Recycled in finally so the typed array is released even if a setter throws.
                typedArray.recycle()
            }
        }
    }

    fun isButtonSelected() = binding.ivChapterBtn.isSelected

    fun setIcon(@DrawableRes iconRes: Int) {
        binding.ivChapterBtn.setImageResource(iconRes)
    }

    fun setText(text: String) {
        binding.tvChapterBtn.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.tvChapterBtn.setTextColor(color)
    }

    /**
     * Null flips the current state, so a selected icon becomes unselected. True or false sets the
     * state directly.
     */
    fun setSelect(isSelect: Boolean? = null) {
        binding.ivChapterBtn.isSelected = isSelect ?: !binding.ivChapterBtn.isSelected
    }

    fun setViewClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }
}
