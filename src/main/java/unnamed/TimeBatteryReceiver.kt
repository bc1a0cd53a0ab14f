/*
 * Registering code must use its filter; onReceive then posts one value per matching broadcast and
 * ignores any other action.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.text.format.DateFormat
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Date

/** Posts the time each minute ("timeChanged") and the battery level ("batteryChanged"). */
class TimeBatteryReceiver : BroadcastReceiver() {

    /**
     * Time ticks reach only receivers registered in code, so registration needs this filter.
     */
    val filter = IntentFilter().apply {
        addAction(Intent.ACTION_TIME_TICK)
        addAction(Intent.ACTION_BATTERY_CHANGED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_TICK ->
                LiveEventBus.get<String>("timeChanged").post(DateFormat.format("HH:mm", Date()).toString())
            // A missing level extra posts -1; the level is raw, not scaled by EXTRA_SCALE.
            Intent.ACTION_BATTERY_CHANGED ->
                LiveEventBus.get<Int>("batteryChanged").post(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
        }
    }
}
