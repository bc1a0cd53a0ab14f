package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.velrotor.kt.core.utils.ext.appCxt

/**
 * Whether the device has a network that reaches the internet.
 */
object NetworkUtil {
    @JvmStatic
    fun hasNetwork(): Boolean {
        val cm = appCxt.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
