package com.velrotor.kt.core.utils

import android.content.pm.ApplicationInfo
import com.velrotor.kt.core.utils.ext.appCxt

/**
 * Build facts of the running app, written from its callers.
 */
object ApplicationConfigUtils {
    fun isDebug(): Boolean = (appCxt.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
