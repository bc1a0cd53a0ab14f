package com.velrotor.kt.core.utils

import java.util.Locale

/**
 * Written from its callers (the book list adapters): counts shown short.
 */
object StringUtils {

    /**
     * Values of 1000 and above use K: 2000 gives "2K", 1500 gives "1.5K"; smaller ones are shown
     * as they are.
     */
    fun formatNumber(count: Int): String {
        return if (count >= 1000) {
            val k = count / 1000.0
            if (k % 1.0 == 0.0) "${k.toInt()}K" else String.format(Locale.US, "%.1fK", k)
        } else {
            count.toString()
        }
    }
}
