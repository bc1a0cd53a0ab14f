package unnamed

import com.google.android.material.slider.Slider

/**
 * The animation duration scale setting, whose screen is not in the tree: UiStateCollector's last
 * kind moves its slider to each scale it collects.
 */
class DurationScaleSetting(val slider: Slider)
