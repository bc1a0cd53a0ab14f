/*
 * Runnable whose work depends on mode: mode 0 passes timeMillis to EngineAdapter.a, and any other
 * mode looks up the app's auto_event_setup_enabled field using the advertiser ID, then stores that
 * flag and timeMillis in i0.g and hands it to i0.a.m. The non-zero path is guarded by CrashGuard
 * and clears i0.c only when its try body finishes without throwing.
 */
package unnamed

import android.os.Bundle
import com.facebook.appevents.p
import com.facebook.d
import com.facebook.i0
import com.facebook.internal.u
import com.facebook.q
import com.facebook.z
import com.ss.ttvideoengine.EngineAdapter

public class AutoEventSetupTask(private val timeMillis: Long, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                EngineAdapter.a(timeMillis)
            }
            else -> {
                // Once CrashGuard reports i0 as crashing, nothing runs and i0.c keeps its current
                // value.
                if (CrashGuard.isCrashing(i0::class.java)) {
                    return
                }
                try {
                    if (i0.f.a()) {
                        val settings = u.k(q.b(), false)
                        if (settings != null && settings.f) {
                            val identifiers = p.b(q.a())
                            // The advertiser ID is null when p.b returns null or its a() is null,
                            // and then no lookup is made.
                            val advertiserID = if (identifiers != null && identifiers.a() != null) identifiers.a() else null
                            if (advertiserID != null) {
                                val parameters = Bundle()
                                parameters.putString("advertiser_id", advertiserID)
                                parameters.putString("fields", "auto_event_setup_enabled")

                                val version = z.j
                                val appInfo = d.t(null, "app", null)
                                // The parameters ask only for the auto_event_setup_enabled field
                                // for this advertiser ID.
                                appInfo.d_3 = parameters
                                val appData = appInfo.c().b
                                if (appData != null) {
                                    val matchedResult = i0.g
                                    // A reply without the field counts as false.
                                    matchedResult.c = appData.optBoolean("auto_event_setup_enabled", false)
                                    matchedResult.d = timeMillis
                                    i0.a.m(matchedResult)
                                }
                            }
                        }
                    }
                    // Reached whether or not a flag was stored, but skipped if anything above
                    // throws.
                    i0.c.set(false)
                } catch (e: Throwable) {
                    // Any Throwable, errors included, goes to CrashGuard tagged with i0 instead of
                    // escaping run.
                    CrashGuard.handleThrowable(i0::class.java, e)
                }
            }
        }
    }
}
