package com.obnotra.velrotor.drama

import android.app.Application
import androidx.work.Configuration
import com.drake.statelayout.StateConfig
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.velrotor.kt.core.R as CoreR
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.datamanger.db.initAppDb
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.resource.refresh.CustomMaterialHeader
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.common.works.KeepAliveUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.initAds
import unnamed.startupTask

/**
 * The application: sets up, at start, what the screens and services expect to be ready.
 */
class App : Application(), Configuration.Provider {

    /** The application's own scope, for its start-up work. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        appCxt = this
        MMKV.initialize(this)
        initAppDb(this)
        ActivityManager.getInstance().init(this)
        FirebaseApp.initializeApp(this)
        // The Facebook SDK reads its app id from the manifest, as its init provider does on a device.
        FacebookSdk.sdkInitialize(this)
        // Remote config, the start-up user properties and the ad config listener, before anything
        // below reads them (the immediate main dispatcher runs the task within onCreate).
        appScope.launch { startupTask() }
        FirebaseRemoteConfigManager.getInstance().initFirebaseUserId(this)
        RateConfigManager.getInstance().initLocalRateConfig()
        AnalyticsManager.getInstance().appFirstOpen()
        initAds(this)
        KeepAliveUtils.initKeepAlive(this)
        // Every refresh layout pulls with the app's material header and loads more with a footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> CustomMaterialHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // Every state layout shows the core empty view when empty or failed; its button retries.
        StateConfig.emptyLayout = CoreR.layout.core_layout_empty_view
        StateConfig.errorLayout = CoreR.layout.core_layout_empty_view
        StateConfig.setRetryIds(CoreR.id.btnRetry)
    }

    /** WorkManager starts on first use with the default configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
