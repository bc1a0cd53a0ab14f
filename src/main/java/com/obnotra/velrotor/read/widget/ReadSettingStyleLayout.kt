/*
 * A panel that changes the text size through ReadSettingsDispatch(2) and the page effect through
 * ReadBookConfig. FlowUtils.textSizes and FlowUtils.sliderValues are used as parallel lists. The
 * index of the current text size picks the slider position, and moving that index by one picks the
 * slider value to dispatch. After every size change the slider is re-set from the configured size.
 */
package com.obnotra.velrotor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.databinding.ReadMenuSettingLayoutviewBinding
import unnamed.FlowUtils
import unnamed.ReadSettingsDispatch
import unnamed.MainClickListener

/**
 * Reader panel for the text size and the page effect. The text size slider runs over 0..70 and
 * ReadSettingsDispatch snaps it to one of eight stops; minus and plus move one stop. The page
 * effect is paging or scrolling.
 */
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
        binding.readTextSizeProgress.setMaxProgress(FlowUtils.sliderValues.last())
        upTextSizeProgress()
        binding.tvStTextSizeMiu.setOnClickListener { moveStop(-1) }
        binding.tvStTextSizePlus.setOnClickListener { moveStop(1) }
        binding.readTextSizeProgress.setOnSeekEndListener {
            // The raw slider value is dispatched. The slider is then moved to the stop that
            // matches the configured text size.
            ReadSettingsDispatch(2).invoke(binding.readTextSizeProgress.progress.toFloat())
            upTextSizeProgress()
        }
        binding.llPagePaging.setOnClickListener { setPageAnim(0) }
        binding.llPageScrolling.setOnClickListener { setPageAnim(3) }
        upPageAnim()
    }

    /**
     * A text size missing from the list counts as the first stop, index 0.
     */
    private fun stopIndex(): Int = FlowUtils.textSizes.indexOf(ReadBookConfig.textSize).coerceAtLeast(0)

    private fun moveStop(step: Int) {
        // The index is clamped, so minus at the first stop or plus at the last dispatches that
        // same stop again.
        val index = (stopIndex() + step).coerceIn(0, FlowUtils.sliderValues.size - 1)
        ReadSettingsDispatch(2).invoke(FlowUtils.sliderValues[index])
        upTextSizeProgress()
    }

    private fun upTextSizeProgress() {
        binding.readTextSizeProgress.updateProgress(FlowUtils.sliderValues[stopIndex()].toInt(), false)
    }

    private fun setPageAnim(pageAnim: Int) {
        // Choosing the effect already in use does nothing, and no event is posted.
        if (ReadBookConfig.pageAnim == pageAnim) return
        ReadBookConfig.pageAnim = pageAnim
        upPageAnim()
        LiveEventBus.get<Boolean>("pageAnimChanged").post(false)
    }

    private fun upPageAnim() {
        // Any value other than 3 shows as paging.
        binding.llPagePaging.isSelected = ReadBookConfig.pageAnim != 3
        binding.llPageScrolling.isSelected = ReadBookConfig.pageAnim == 3
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
