package unnamed

import android.content.res.Resources

/**
 * The status bar's height, read from the system's dimension; 0 when it has none.
 */
object StatusBarUtil {

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
