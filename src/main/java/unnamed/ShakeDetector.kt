/*
 * Turns accelerometer events into shake callbacks by measuring total acceleration in units of
 * gravity.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    var shakeListener: ShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        // When CrashGuard reports a crash for this listener, events are ignored, and any exception
        // below goes to CrashGuard instead of propagating.
        if (CrashGuard.isCrashing(this))
            return
        try {
            val listener = shakeListener ?: return

            val ax = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val ay = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val az = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

            // At rest the magnitude is about 1. For example, values (20, 10, 9.81) give about
            // sqrt(4.16 + 1.04 + 1) ≈ 2.49, which passes the 2.3 threshold and fires onShake.
            val acceleration = sqrt(ax * ax + ay * ay + az * az)

            if (acceleration > 2.3) {
                listener.onShake()
            }
        } catch (t: Throwable) {
            CrashGuard.handleError(this, t)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isCrashing(this))
            return
        try {
        } catch (t: Throwable) {
            CrashGuard.handleError(this, t)
        }
    }

}
