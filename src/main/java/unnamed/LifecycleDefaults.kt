/*
 * Gives every lifecycle callback an empty default body, so implementers override only the events
 * they handle.
 */
package unnamed

interface LifecycleDefaults : AdSdkContract {

    fun onCreate(owner: LifecycleOwner) {}

    fun onStart(owner: LifecycleOwner) {}

    fun onResume(owner: LifecycleOwner) {}

    fun onPause(owner: LifecycleOwner) {}

    fun onStop(owner: LifecycleOwner) {}

    fun onDestroy(owner: LifecycleOwner) {}
}
