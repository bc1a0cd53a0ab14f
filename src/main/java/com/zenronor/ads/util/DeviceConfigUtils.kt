package com.zenronor.ads.util

/**
 * Debug switches read from system properties (empty on a normal device).
 */
object DeviceConfigUtils {
    private fun property(name: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, name) as String
    } catch (e: Exception) {
        ""
    }

    fun openForceEEA(): Boolean = "true".equals(property("debug.micr.device.force.eea"), ignoreCase = true)

    fun deviceTestId(): String = property("debug.micr.device.test.id")
}
