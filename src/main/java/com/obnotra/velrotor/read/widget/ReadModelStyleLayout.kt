/*
 * Builds the reading menu's style panel: five background tiles for styles 0 to 4 and a brightness
 * slider. refreshStyle paints the panel from ReadBookConfig, covering the background, title
 * colors, slider colors, brightness icons and the selected tile. It then reloads the slider from
 * SharedPreferences, using nightBrightness when style 4 is active and brightness otherwise.
 * Brightness runs from 0 to 255 and is applied to the host Activity's window by
 * setScreenBrightness. Nothing here observes styleSelect, so refreshStyle must be called again
 * after it changes.
 */
package com.obnotra.velrotor.read.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obnotra.velrotor.read.config.ReadBookConfig
import android.app.Activity
import androidx.core.content.ContextCompat as ColorCompat
import com.obnotra.velrotor.read.databinding.ReadMenuModeLayoutviewBinding
import unnamed.BooleanCallback
import unnamed.MainClickListener
import unnamed.R
import unnamed.ReadSettingsDispatch

class ReadModelStyleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Default shared preferences holding the two brightness keys. An unset key reads as 100.
     */
    @Suppress("DEPRECATION")
    private val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(context)

    val binding: ReadMenuModeLayoutviewBinding =
        ReadMenuModeLayoutviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The 0 to 255 slider range matches the divisor used in setScreenBrightness.
        binding.readBrightnessProgress.setMaxProgress(255f)
        refreshStyle()
        setScreenBrightness(
            if ((ReadBookConfig.styleSelect == 4)) {
                prefs.getInt("nightBrightness", 100).toFloat()
            } else {
                prefs.getInt("brightness", 100).toFloat()
            }
        )
        setOnClickListener(MainClickListener(16))
        binding.ivModeBg0.setOnClickListener(MainClickListener(11))
        binding.ivModeBg1.setOnClickListener(MainClickListener(12))
        binding.ivModeBg2.setOnClickListener(MainClickListener(13))
        binding.ivModeBg3.setOnClickListener(MainClickListener(14))
        binding.ivModeBg4.setOnClickListener(MainClickListener(15))
        // Each step is applied at once (BooleanCallback 21); ReadSettingsDispatch saves it when the
        // drag ends.
        binding.readBrightnessProgress.setOnProgressChangeListener { BooleanCallback(this, 21)(it) }
        binding.readBrightnessProgress.setOnSeekEndListener {
            ReadSettingsDispatch(1).invoke(binding.readBrightnessProgress.progress.toFloat())
        }
    }

    private fun setScreenBrightness(value: Float) {
        var sysBrightness = value
        // Only a context that is itself an Activity has its window changed. Any other context,
        // including a wrapper around an Activity, returns without effect.
        val window = (context as? Activity)?.window ?: return
        // -1 passes through as the window's no-override value. Values below 1 become 1/255, so the
        // screen never drops to zero. For example, 100 becomes about 0.39.
        sysBrightness = if (sysBrightness == -1f) -1f else {
            if (sysBrightness < 1f) 1f / 255 else sysBrightness / 255
        }
        val attr = window.attributes
        attr.screenBrightness = sysBrightness
        // Assigning the attributes back is what makes the window apply the new brightness.
        window.attributes = attr
    }

    fun refreshStyle() {
        val configPlus = ReadBookConfig

        // Color.parseColor throws IllegalArgumentException if curBgStr is not a valid color
        // string.
        setBackgroundColor(Color.parseColor(configPlus.durConfig.curBgStr()))
        binding.tvColorTitle.setTextColor(configPlus.durConfig.curTextColor())
        binding.tvLightnessTitle.setTextColor(configPlus.durConfig.curTextColor())

        // The first entry colors the progress and the second the track. Any style other than 1 to
        // 4, including 0, uses the else pair.
        val seekColor = when {
            configPlus.styleSelect == 4 -> arrayListOf(
                ColorCompat.getColor(binding.root.context, R.color.core_color_4F4F4F),
                ColorCompat.getColor(binding.root.context, R.color.core_color_292929)
            )

            configPlus.styleSelect == 1 -> arrayListOf(
                ColorCompat.getColor(binding.root.context, R.color.core_color_B5B09C),
                ColorCompat.getColor(binding.root.context, R.color.core_color_D9D4BD)
            )

            configPlus.styleSelect == 2 -> arrayListOf(
                ColorCompat.getColor(binding.root.context, R.color.core_color_BAC5AF),
                ColorCompat.getColor(binding.root.context, R.color.core_color_D4DFC8)
            )

            configPlus.styleSelect == 3 -> arrayListOf(
                ColorCompat.getColor(binding.root.context, R.color.core_color_A0AFBE),
                ColorCompat.getColor(binding.root.context, R.color.core_color_C8D3DE)
            )

            else -> arrayListOf(
                ColorCompat.getColor(binding.root.context, R.color.core_color_BABABC),
                ColorCompat.getColor(binding.root.context, R.color.core_color_E9E9E9)
            )
        }

        binding.readBrightnessProgress.apply {
            setTrackColor(seekColor[1])
            setProgressColor(seekColor[0])
        }

        if (configPlus.styleSelect == 4) {
            binding.ivModeBrightnessLeft.setImageResource(R.drawable.read_night_small_brightness)
            binding.ivModeBrightnessRight.setImageResource(R.drawable.read_night_big_brightness)
        } else {
            binding.ivModeBrightnessLeft.setImageResource(R.drawable.read_light_small_brightness)
            binding.ivModeBrightnessRight.setImageResource(R.drawable.read_light_big_brightness)
        }
        // Exactly one tile is marked selected when styleSelect is 0 to 4. Any other value marks
        // none.
        binding.ivModeBg0.isSelected = configPlus.styleSelect == 0
        binding.ivModeBg1.isSelected = configPlus.styleSelect == 1
        binding.ivModeBg2.isSelected = configPlus.styleSelect == 2
        binding.ivModeBg3.isSelected = configPlus.styleSelect == 3
        binding.ivModeBg4.isSelected = configPlus.styleSelect == 4
        // Posted so the slider value is set from the view's message queue rather than during
        // construction. The preference is read again at that moment, so a value saved in the
        // meantime is picked up.
        binding.readBrightnessProgress.post {
            binding.readBrightnessProgress.setProgress(
                if ((ReadBookConfig.styleSelect == 4)) {
                    prefs.getInt("nightBrightness", 100).toFloat()
                } else {
                    prefs.getInt("brightness", 100).toFloat()
                }
            )
        }
    }

    /**
     * applyBrightness gives code outside this class access to the private setScreenBrightness.
     */
    companion object {
        /**
         * Matches the ivModeBg0 tile, which sets styleSelect to 0.
         */
        const val DEFAULT_STYLE = 0

        /** Sets the window's brightness (0 to 255, or -1 for the system's) as the slider moves. */
        @JvmStatic
        fun applyBrightness(layout: ReadModelStyleLayout, value: Float) = layout.setScreenBrightness(value)
    }
}
