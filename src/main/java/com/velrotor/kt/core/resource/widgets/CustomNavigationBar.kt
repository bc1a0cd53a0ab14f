/*
 * Builds a title bar that inflates its binding into itself and applies the back icon, title and
 * background from XML attributes. A posted step then moves a guideline to make room for the status
 * bar. Callers attach the back action through setBackClickListener.
 */
package com.velrotor.kt.core.resource.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat as ContextUtils
import com.velrotor.kt.core.R.color as CoreColors
import unnamed.DisplayUtils
import unnamed.NavigationBarBinding
import unnamed.StatusBarUtil
import com.velrotor.kt.core.R.styleable as WidgetStyleable

/**
 * <pre>
 *     desc   : 导航标题
 * </pre>
 */
class CustomNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's views become children of this bar; being
     * declared before init, it is ready when init runs.
     */
    val binding: NavigationBarBinding = NavigationBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 解析自定义属性
        context.obtainStyledAttributes(
            attrs, WidgetStyleable.CustomNavigationBar
        ).apply {
            val backIcon = getDrawable(WidgetStyleable.CustomNavigationBar_backIcon)
            val title = getString(WidgetStyleable.CustomNavigationBar_title)
            // getResourceId returns the default when the attribute is absent or is not a resource,
            // so a literal colour value falls back to the core colour.
            val bgColor = getResourceId(WidgetStyleable.CustomNavigationBar_bgColor, CoreColors.core_color_171717)
            // The values are copied into locals first, so recycling before using them is allowed.
            recycle()

            backIcon?.let { drawable ->
                binding.ivBack.setImageDrawable(drawable)
            }

            title?.let {
                binding.tvTitle.text = it
            }

            // The id is first tried as a background resource; if that throws, it is retried as a
            // colour, and a second failure leaves the background unchanged.
            bgColor.let {
                if (it != 0) {
                    try {
                        binding.navContainer.setBackgroundResource(it)
                    } catch (e: Exception) {
                        try {
                            val color = ContextUtils.getColor(context, it)
                            binding.navContainer.setBackgroundColor(color)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

        }

        // 获取状态栏高度并调整自身高度
        post {
            // Runs later on the UI thread. With a known status bar height the guideline sits at
            // 34dp plus that height, e.g. 102 + 72 = 174 px at density 3; otherwise it sits at
            // 44dp, 132 px.
            val statusHeight = StatusBarUtil.getStatusBarHeight()
            binding.guideline.setGuidelineBegin(
                if (statusHeight > 0)
                    DisplayUtils.dp2px(context, 34.0f) + statusHeight else DisplayUtils.dp2px(context, 44f)
            )
        }
    }

    fun setBackClickListener(listener: View.OnClickListener) {
        binding.ivBack.setOnClickListener(listener)
    }

    companion object {
        const val defaultIndex = 0
    }
}
