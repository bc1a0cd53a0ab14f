/*
 * Ties an activity-result launcher to one activity's lifecycle and tears it down when that
 * activity goes away. The two-argument constructor sets mode 0, stores the activity, registers a
 * StartActivityForResult launcher whose results go to CallbackAdapter2, and then subscribes to the
 * lifecycle events of the whole application. Those events arrive for every activity, so each
 * handler compares the incoming activity with the stored one before acting. unregister() is the
 * shared teardown: it drops the launcher reference and removes the callbacks.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

class ActivityResultRegistrar : Application.ActivityLifecycleCallbacks {
    var activity: Activity? = null
    var launcher: Any? = null
    var cache: Any? = null
    /**
     * 0 comes from the activity constructor and 1 from the no-argument one. Only onActivityPaused
     * and onActivityDestroyed behave differently by mode.
     */
    val mode: Int

    constructor() {
        // Mode 1 starts with no activity, launcher or registered callbacks, so its pause and
        // destroy handlers match nothing until activity is assigned.
        this.mode = 1
    }

    constructor(activity: FragmentActivity, registry: ActivityResultCaller) {
        this.mode = 0
        this.activity = activity
        // The sign-in screen's answer (CallbackAdapter2's kind 12).
        this.launcher = registry.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackAdapter2(this, 12)::onActivityResult
        )
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    private fun handleActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    private fun handleActivityStarted(activity: Activity) {}

    private fun handleSaveInstanceState(activity: Activity, outState: Bundle?) {}

    private fun handleActivityResumed(activity: Activity) {}

    private fun handleActivityStopped(activity: Activity) {}

    fun unregister() {
        this.launcher = null
        val activity = this.activity ?: return
        // From API 29 an activity keeps its own callback list, so both that list and the
        // application's are cleared.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.unregisterActivityLifecycleCallbacks(this)
            activity.application.unregisterActivityLifecycleCallbacks(this)
        } else {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (this.mode == 0) return else return
    }

    override fun onActivityStarted(activity: Activity) {
        if (this.mode == 0) return else return
    }

    override fun onActivityResumed(activity: Activity) {
        if (this.mode == 0) return else return
    }

    override fun onActivityPaused(activity: Activity) {
        if (this.mode == 0) return
        if (this.activity == activity) {
            val launcherHandle = this.launcher as ActivityResultLauncher<*>?
            launcherHandle?.unregister()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (this.mode == 0) return else return
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (this.mode == 0) return else return
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Mode 0 drops the cache; for the held activity it also removes the callbacks.
        if (this.mode == 0) {
            this.cache = null
            if (this.activity == activity) {
                unregister()
                this.activity = null
            }
            return
        }
        if (this.activity == activity) {
            // This runs before unregister() because that call sets the launcher field to null.
            val launcherHandle = this.launcher as ActivityResultLauncher<*>?
            launcherHandle?.unregister()
            unregister()
            this.activity = null
        }
    }
}
