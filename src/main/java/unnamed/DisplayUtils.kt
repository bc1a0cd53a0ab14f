/*
 * Converts dp to whole pixels, rounding to the nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
 * which truncates to 28.
 */
package unnamed

import android.content.Context

/**
 * Unit conversion for views.
 */
object DisplayUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
