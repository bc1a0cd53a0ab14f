package com.obnotra.velrotor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadMenuSettingLayoutviewBinding
import unnamed.MainClickListener

/** Reader panel for the text size: minus, plus and a seek bar from 12 to 36 sp. */
class ReadSettingStyleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ReadMenuSettingLayoutviewBinding =
        ReadMenuSettingLayoutviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Clickable, so touches on the panel don't reach the views behind it.
        setOnClickListener(MainClickListener(17))
        binding.tvStTextSizeMiu.text = "A-"
        binding.tvStTextSizePlus.text = "A+"
        binding.readTextSizeProgress.setMaxProgress(MAX_SIZE - MIN_SIZE)
        binding.readTextSizeProgress.updateProgress(ReadBookConfig.textSize - MIN_SIZE, false)
        binding.tvStTextSizeMiu.setOnClickListener { setTextSize(ReadBookConfig.textSize - 2) }
        binding.tvStTextSizePlus.setOnClickListener { setTextSize(ReadBookConfig.textSize + 2) }
        binding.readTextSizeProgress.setOnSeekEndListener {
            setTextSize(binding.readTextSizeProgress.progress + MIN_SIZE)
        }
    }

    fun setTextSize(size: Int) {
        val newSize = size.coerceIn(MIN_SIZE, MAX_SIZE)
        binding.readTextSizeProgress.updateProgress(newSize - MIN_SIZE, false)
        if (newSize != ReadBookConfig.textSize) {
            ReadBookConfig.textSize = newSize
        }
    }

    companion object {
        const val INIT_MARKER = 0
        const val MIN_SIZE = 12
        const val MAX_SIZE = 36
    }
}
