package unnamed

import com.velrotor.kt.core.utils.DeviceUtils
import com.velrotor.kt.core.utils.ext.appCxt

/**
 * Whether the device has a connected network.
 */
object NetworkUtil {
    @JvmStatic
    fun hasNetwork(): Boolean = DeviceUtils.isNetworkConnected(appCxt)
}
