package com.velrotor.kt.core.utils

import java.util.Locale

object StringUtils {

    /**
     * Counts of 1000 and above use K: 2000 gives "2K", 1500 gives "1.5K". Smaller values are shown
     * as they are.
     */
    @JvmStatic
    fun formatNumber(count: Int): String {
        if (count < 1000) return count.toString()
        val k = count / 1000.0
        return if (k % 1.0 == 0.0) "${k.toInt()}K" else String.format(Locale.US, "%.1fK", k)
    }
}
