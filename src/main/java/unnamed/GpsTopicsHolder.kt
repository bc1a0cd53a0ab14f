/*
 * Shares one lazily built value from GpsTopicsLazyInitializer and an atomic flag, initially false,
 * across the process.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

abstract class GpsTopicsHolder {
    companion object {
        init {
            GpsTopicsHolder::class.java.toString()
        }

        @JvmField
        val gpsTopicsLazy: Lazy<Any?> = lazy(GpsTopicsLazyInitializer)

        @JvmField
        val initialized: AtomicBoolean = AtomicBoolean(false)
    }
}
