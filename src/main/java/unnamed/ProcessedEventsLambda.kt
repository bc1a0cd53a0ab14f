/*
 * Ignores its string argument and passes d0.z a DispatchRunnable3 built from 6, the integer
 * argument and the stored event maps.
 */
package unnamed

import com.facebook.internal.d0
import kotlin.jvm.internal.Lambda

class ProcessedEventsLambda(processedEvents: List<Map<String, Any?>>) :
    Lambda<Unit>(2), Function2<String?, Int?, Unit> {
  private val processedEvents: List<Map<String, Any?>> = processedEvents

  override fun invoke(p1: String?, p2: Int?) {
    d0.z(
        DispatchRunnable3(
            6,
            p2,
            processedEvents
        )
    )
  }
}
