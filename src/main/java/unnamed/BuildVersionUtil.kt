/*
 * Answers Android version questions from Build.VERSION, comparing preview codenames when the
 * numeric SDK level alone cannot decide.
 */
package unnamed

import android.os.Build
import java.util.Locale

object BuildVersionUtil {
    init {
        if (Build.VERSION.SDK_INT >= 30) {
            SdkFeatureFlags.enable(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkFeatureFlags.enable(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkFeatureFlags.enable(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            SdkFeatureFlags.enable(1000000)
        }
    }

    @JvmStatic
    fun isCodenameAtLeast(str: String): Boolean {
        if (Build.VERSION.CODENAME == "REL") {
            return false
        }
        val locale = Locale.ROOT
        val upperCaseCodeName = Build.VERSION.CODENAME.uppercase(locale)
        val valueOf = if (upperCaseCodeName == "BAKLAVA") 0 else null
        val upperCaseSdkCodeName = str.uppercase(locale)
        val valueOf2 = if (upperCaseSdkCodeName == "BAKLAVA") 0 else null
        // BAKLAVA ranks above every other codename, so codename BAKLAVA against "Tiramisu" gives
        // true and the reverse gives false; otherwise string order decides, so "UPSIDEDOWNCAKE"
        // against "TIRAMISU" is true because U sorts after T.
        return if (valueOf != null && valueOf2 != null) {
            valueOf >= valueOf2
        } else if (valueOf != null || valueOf2 != null) {
            valueOf != null
        } else {
            upperCaseCodeName.compareTo(upperCaseSdkCodeName) >= 0
        }
    }

    @JvmStatic
    fun isAtLeastAndroid13(): Boolean {
        // SDK 33 or higher passes at once, and SDK 32 passes only on a preview build whose
        // codename sorts at or after TIRAMISU.
        if (Build.VERSION.SDK_INT >= 33) return true
        return if (Build.VERSION.SDK_INT >= 32 && isCodenameAtLeast("Tiramisu")) true else false
    }

    @JvmField
    val MIN_SDK_BASE = 0
}
