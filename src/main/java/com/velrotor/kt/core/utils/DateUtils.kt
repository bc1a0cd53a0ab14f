package com.velrotor.kt.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date helpers, written from their callers (NotificationIntentHelper, the reward records, the
 * coin exchange, the device registration and the ad-free video of the day).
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

    /** Today as "yyyy-MM-dd". */
    val YMD: String
        get() = formatTimeToYMD(System.currentTimeMillis())

    /** The device's time zone id, e.g. "Europe/Paris". */
    val currentTimeZoneInfo: String
        get() = TimeZone.getDefault().id

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    fun formatTimeToYMDHM(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))

    /** A time in milliseconds as "yyyy-MM-dd". */
    fun formatTimeToYMD(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeMillis))
}
