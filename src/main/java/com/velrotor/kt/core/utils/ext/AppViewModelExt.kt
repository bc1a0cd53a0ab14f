package com.velrotor.kt.core.utils.ext

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** The application context that App set at start. */
fun getAppCxt(): Application = appCxt

private var appViewModelOwner: Application? = null
private var appViewModelStore = ViewModelStore()

/**
 * View models shared by the whole application (one store per Application instance).
 */
fun Application.getAppViewModelProvider(): ViewModelProvider {
    if (appViewModelOwner !== this) {
        appViewModelStore.clear()
        appViewModelStore = ViewModelStore()
        appViewModelOwner = this
    }
    return ViewModelProvider(appViewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
}
