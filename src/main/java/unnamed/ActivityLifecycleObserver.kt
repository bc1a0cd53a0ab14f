package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Observes the lifecycle of [owner] (DispatchingTask kind 18 adds it to the owner's lifecycle). */
class ActivityLifecycleObserver(val owner: LifecycleOwner) : DefaultLifecycleObserver
