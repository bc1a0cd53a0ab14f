/*
 * Forwards lifecycle events from a LifecycleOwner to one of three receivers, fixed by the
 * constructor used: an EDefaultLifecycleObserver whose per-event method runs before its optional
 * LifecycleAware delegate sees the same event, a callback run once at ON_START, or callbacks
 * looked up per event in a ClassInfo. For the reflective kind the ClassInfo comes from
 * ClassInfoCache, reused by class when present and built otherwise.
 */
package unnamed

/**
 * Adapts several observer styles to [LifecycleAware.onStateChanged]; [kind] selects the style.
 */
class LifecycleEventAdapter : LifecycleAware {
    val kind: Int  // 0: EDefaultLifecycleObserver callbacks · 1: one-shot ON_START callback · 2: reflective callbacks
    val target: Any
    val delegate: Any?

    constructor(lifecycle: Lifecycle, callback: ObserverCallback) {
        kind = 1
        this.target = lifecycle
        this.delegate = callback
    }

    constructor(observer: EDefaultLifecycleObserver, delegate: LifecycleAware?) {
        kind = 0
        this.target = observer
        this.delegate = delegate
    }

    constructor(generatedAdapter: AdSdkContract) {
        kind = 2
        this.target = generatedAdapter
        val cache = ClassInfoCache.instance
        val observerClass = generatedAdapter.javaClass
        val info = cache.infoByClass.get(observerClass) as ClassInfo?
        this.delegate = info ?: cache.createInfo(observerClass, null)
    }

    @Override
    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        when (kind) {
            0 -> {
                val observer = target as EDefaultLifecycleObserver
                // Dispatch goes by the event's ordinal, so ordinals 0 to 5 must keep the order of
                // these methods; ordinal 6 is rejected with an exception.
                when (event.ordinal) {
                    0 -> observer.onCreate(source)
                    1 -> observer.onStart(source)
                    2 -> observer.onResume(source)
                    3 -> observer.onPause(source)
                    4 -> observer.onStop(source)
                    5 -> observer.onDestroy(source)
                    6 -> throw IllegalArgumentException(
                        "ON_ANY must not been send by anybody"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                val delegate = delegate as LifecycleAware?
                if (delegate != null) {
                    delegate.onStateChanged(source, event)
                    return
                }
                return
            }
            1 -> {
                // The adapter unregisters itself before running the callback, so later ON_START
                // events no longer reach it.
                if (event == LifecycleEvent.ON_START) {
                    (target as Lifecycle).removeObserver(this)
                    (delegate as ObserverCallback).execute()
                }
                return
            }
            else -> {
                val observerInfo = delegate as ClassInfo
                // Handlers for the exact event run first, then those registered for ON_ANY, both
                // receiving the actual event.
                val mInfo = observerInfo.handlersByEvent
                var list = mInfo.get(event) as List<*>?
                val target = target as AdSdkContract
                ClassInfo.invokeCallbacks(list, source, event, target)
                list = mInfo.get(LifecycleEvent.ON_ANY) as List<*>?
                ClassInfo.invokeCallbacks(list, source, event, target)
                return
            }
        }
    }
}
