package com.velrotor.kt.core.utils.ext

import android.app.Application

/**
 * The application context, set once by the Application at start.
 */
lateinit var appCxt: Application

/** The app's version name from its package info; "" when it can't be read. */
val android.content.Context.appVersionName: String
    @JvmName("appVersionNameOf") get() = getAppVersionName(this)

fun getAppVersionName(context: android.content.Context): String = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: Exception) {
    ""
}

fun getScreenHeight(context: android.content.Context): Int = context.resources.displayMetrics.heightPixels
