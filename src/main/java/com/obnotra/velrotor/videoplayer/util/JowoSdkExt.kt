package com.obnotra.velrotor.videoplayer.util

import android.app.Application
import android.provider.Settings
import j.drama.play.jowosdk.sdk.JOWOSdk

/** The app's JOWO account (settings "app.jowo.appId" and "app.jowo.appSecret"). */
private val JOWO_APP_ID: String = System.getProperty("app.jowo.appId", "velrotor")
private val JOWO_APP_SECRET: String = System.getProperty("app.jowo.appSecret", "velrotor-secret")

/**
 * Initialises the JOWO SDK for this device; onResult gets whether init succeeded, on the main
 * thread.
 */
fun Application.initJOWOSdk(onResult: (Boolean) -> Unit) {
    val config = JOWOSdk.Config.Builder()
        .setAppId(JOWO_APP_ID)
        .setAppSecret(JOWO_APP_SECRET)
        .setAppUserId(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        .build()
    JOWOSdk.init(this, config) { result -> onResult(result.code == 0) }
}
