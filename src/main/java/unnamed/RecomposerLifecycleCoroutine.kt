/*
 * Coroutine body that drives a Recomposer for a view. If a duration-scale setting is present, it
 * first writes the system animation scale into it and launches a collector that keeps it updated.
 * It then waits, in the recomposer's effect context, on a FrameAwaiter that ties the recomposer to
 * the frame clock found in the current coroutine context. However that work ends, whether by
 * completion, failure or cancellation, the scale collector is cancelled and the lifecycle observer
 * is removed from its owner.
 */
package unnamed

import android.view.View
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecomposerLifecycleCoroutine(
    private val systemDurationScaleSettingConsumer: Ref.ObjectRef<DurationScaleSetting?>,
    private val recomposer: Recomposer,
    private val source: LifecycleOwner,
    private val self: LifecycleObserver,
    private val view: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var scaleJob: Job? = null
        try {
            val consumer = systemDurationScaleSettingConsumer.element
            scaleJob = if (consumer != null) {
                val scaleState = ViewSupport.getScaleState(view.context.applicationContext)
                val floatValue = (scaleState.value as Number).toFloat()
                // The current scale is written before collection starts, so the setting holds a
                // real value before the first collected update.
                consumer.scaleFactor.setFloatValue(floatValue)
                scope.launch(block = DurationScaleCollector(scaleState, consumer))
            } else {
                null
            }
            val frameLoop = FrameLoop(recomposer)
            // Without a FrameClock element under this key, the call fails with
            // IllegalStateException before any frame work starts.
            val frameClock = coroutineContext[SuspendContextElement] as FrameClock? ?: throw IllegalStateException(
                "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
            )
            val awaiter = FrameAwaiter(recomposer, frameLoop, frameClock)
            // Suspends here until the awaiter finishes; only then does the finally block run.
            withContext(recomposer.effectCoroutineContext, awaiter)
        } finally  {
            scaleJob?.cancel(null)
            source.getLifecycle().removeObserver(self)
        }
    }
}
