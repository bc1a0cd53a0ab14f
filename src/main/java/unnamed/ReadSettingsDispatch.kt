/*
 * Callback that branches on kind. Kind 1 saves brightness, using the night key while style 4 is
 * selected. Kind 2 snaps a slider value to the nearest text size. Kind 3 formats a byte as two hex
 * digits. Kind 4 advances a RowCursor. Any other kind gathers the cursor's first column into a set
 * of ints.
 */
package unnamed

import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.AdFreeVideoInfo
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.velrotor.kt.core.utils.ext.appCxt
import kotlin.math.abs

class ReadSettingsDispatch(val kind: Int) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                it as AdFreeVideoInfo
                Unit
            }
            1 -> {
                val value = it as Float
                // toInt truncates toward zero, so 57.9 is stored as 57.
                val brightness = value.toInt()
                if (ReadBookConfig.styleSelect == 4) {
                    PrefUtils.putPrefInt(appCxt, "nightBrightness", brightness)
                } else {
                    PrefUtils.putPrefInt(appCxt, "brightness", brightness)
                }
                Unit
            }
            2 -> {
                // The value is clamped to 0..70 before matching, so an input of 85 is matched as
                // 70.
                val start = (it as Float).coerceIn(0f, 70f)
                var minDiff = Float.MAX_VALUE
                var closestIndex = 0
                // Only the first eight entries of FlowUtils.sliderValues are compared, and the
                // chosen index selects the matching entry in FlowUtils.textSizes.
                for (i in 0 until 8) {
                    val diff = abs(FlowUtils.sliderValues[i] - start)
                    // Strict less-than keeps the earlier index when two slider values are equally
                    // close.
                    if (diff < minDiff) {
                        minDiff = diff
                        closestIndex = i
                    }
                }
                val newSize = FlowUtils.textSizes[closestIndex]
                // Only a real change vibrates, saves the size and posts the update, so dragging
                // within the same step does nothing.
                if (ReadBookConfig.textSize != newSize) {
                    // The vibrator is looked up once and cached in DensityUtils: through
                    // VibratorManager on API 31 and above, and through the legacy vibrator service
                    // before that.
                    val vibrator = DensityUtils.vibrator ?: run {
                        val context = appCxt
                        val v = if (Build.VERSION.SDK_INT >= 31) {
                            (context.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
                        } else {
                            @Suppress("DEPRECATION")
                            context.getSystemService("vibrator") as Vibrator?
                        }
                        DensityUtils.vibrator = v
                        v
                    }
                    if (vibrator != null && vibrator.hasVibrator()) {
                        DensityUtils.vibrator?.let { v ->
                            if (Build.VERSION.SDK_INT >= 26) {
                                // API 26 and above uses the effect built by ApiCompatHelpers;
                                // older devices fall back to a fixed 30 ms vibration.
                                v.vibrate(ApiCompatHelpers.createShortVibration())
                            } else {
                                @Suppress("DEPRECATION")
                                v.vibrate(30L)
                            }
                        }
                    }
                    ReadBookConfig.textSize = newSize
                    val list = arrayListOf(8, 5)
                    // Listeners on the upConfig channel are notified only after the new size has
                    // been stored.
                    LiveEventBus.get<ArrayList<Int>>("upConfig").post(list)
                }
                Unit
            }
            3 -> {
                // A negative byte prints as its unsigned form: -1 gives ff, and 10 gives 0a.
                val b = it as Byte
                "%02x".format(b)
            }
            4 -> {
                val fr = it as RowCursor
                // Returns the cursor's own result, which tells the caller whether a row was
                // reached.
                fr.next()
            }
            else -> {
                val fr = it as RowCursor
                // Duplicate values collapse in the set, and getLong is narrowed to Int, so values
                // outside the Int range wrap.
                buildSet {
                    while (fr.next()) {
                        add(fr.getLong(0).toInt())
                    }
                }
            }
        }
    }
}
