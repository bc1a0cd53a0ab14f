package unnamed

import android.os.Bundle
import com.velrotor.kt.core.firebase.AnalyticsManager

/** Reports the app's own events through AnalyticsManager. */
object Analytics2 {
    @JvmStatic
    fun report(event: AnalyticsEvent) {
        AnalyticsManager.getInstance().logEvent(event.name, Bundle().apply { putInt("count", event.count) })
    }
}
