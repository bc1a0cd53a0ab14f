package com.obnotra.velrotor.drama

import android.app.Application
import com.tencent.mmkv.MMKV
import com.velrotor.kt.core.datamanger.db.initAppDb
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.utils.ext.appCxt

/**
 * The application: sets up, at start, what the screens and services expect to be ready.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        appCxt = this
        MMKV.initialize(this)
        initAppDb(this)
        ActivityManager.getInstance().init(this)
    }
}
