/*
 * Keeps a process-wide allow-list of Bundle keys and applies it. loadAllowedParams fills
 * allowedParams from the array that the settings lookup returns, or from the default set.
 * sanitizeBundle then strips every other key and writes the marker that hasFilterMarker checks.
 * enabled and allowedParams are shared mutable fields, so nothing is filtered until both are set.
 * Each method first asks CrashGuard whether this class is disabled, and hands any caught Throwable
 * to CrashGuard.handleThrowable.
 */
package unnamed

import android.os.Bundle
import com.facebook.internal.u
import org.json.JSONArray

/**
 * Removes keys outside the allowed parameter set from a Bundle and marks it with "pm".
 * Filtering only runs while enabled and after loadAllowedParams() has loaded the set.
 */
object BundleParamFilter {
    @JvmField var enabled = false
    @JvmField var allowedParams: HashSet<String>? = null
    /**
     * DefaultParams builds this set on first access only, and it is then reused for both an empty
     * and an unreadable settings array.
     */
    private val defaultAllowedParams: HashSet<String> by lazy(DefaultParams)

    @JvmStatic fun sanitizeBundle(bundle: Bundle?) {
        if (CrashGuard.isDisabled(BundleParamFilter::class.java)) return
        try {
            if (!enabled) {
                return
            }
            if (bundle == null || bundle.isEmpty) {
                return
            }
            if (allowedParams == null) {
                return
            }

            // Keys are collected first and removed afterwards, because removing from the Bundle
            // while iterating its keySet would break the iteration.
            val keysToRemove = mutableListOf<String>()
            for (key in bundle.keySet()) {
                if (!allowedParams!!.contains(key)) {
                    keysToRemove.add(key)
                }
            }
            for (key in keysToRemove) {
                bundle.remove(key)
            }
            // The marker is written only after filtering; an empty bundle or a null allowedParams
            // returns earlier and gets no marker.
            bundle.putString("pm", "1")
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(BundleParamFilter::class.java, t)
        }
    }

    fun loadAllowedParams() {
        if (CrashGuard.isDisabled(this)) return
        try {
            // When u.k returns null, allowedParams keeps its previous value.
            val appId = com.facebook.q.b()
            val settings = u.k(appId, false)
            if (settings != null) {
                val paramsArray: JSONArray? = settings.l
                var paramsSet: HashSet<String>? = null
                if (!CrashGuard.isDisabled(this) && paramsArray != null) {
                    try {
                        if (paramsArray.length() != 0) {
                            val loaded = HashSet<String>()
                            val length = paramsArray.length()
                            for (i in 0 until length) {
                                val param = paramsArray.getString(i)
                                loaded.add(param)
                            }
                            paramsSet = loaded
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(this, t)
                        paramsSet = null
                    }
                }
                // An empty array, a read error or a disabled CrashGuard each leave paramsSet null
                // and fall back to the default set. If CrashGuard is disabled here too,
                // allowedParams becomes null and sanitizeBundle returns without filtering.
                if (paramsSet == null) {
                    if (!CrashGuard.isDisabled(this)) {
                        try {
                            paramsSet = defaultAllowedParams
                        } catch (t: Throwable) {
                            CrashGuard.handleThrowable(this, t)
                        }
                    }
                }
                allowedParams = paramsSet
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
        }
    }

    fun hasFilterMarker(bundle: Bundle?): Boolean {
        if (CrashGuard.isDisabled(this)) return false
        if (bundle == null) return false
        return try {
            // Only the string "1" matches; a missing key or any other value gives false.
            bundle.containsKey("pm") && bundle["pm"] == "1"
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
            false
        }
    }
}
