/*
 * Calls ImmersiveMode.enable on each activity when it is created.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

class ActivityLifecycleCallback : ActivityCallbacksAdapter() {

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    val mode = ImmersiveConfig.mode
    ImmersiveMode.enable(activity)
  }
}
