package com.velrotor.kt.core.utils

import java.util.Calendar

/**
 * Date helpers, written from their callers (NotificationIntentHelper).
 */
object DateUtils {

    /**
     * Whether a time in seconds (as a push's notifyTime) falls on today's calendar day in the
     * device's time zone.
     */
    fun isToday(timeSeconds: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = timeSeconds * 1000L }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
