/*
 * Supplies the private shared preferences file for app link info, opened through the Facebook
 * SDK's application context.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk

object AppLinkPreferences : () -> SharedPreferences? {
    override fun invoke(): SharedPreferences? {
        return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.APPLINK_INFO", Context.MODE_PRIVATE)
    }
}
