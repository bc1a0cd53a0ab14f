package com.velrotor.kt.core.utils.ext

import android.app.Application

/**
 * The application context, set once by the Application at start.
 */
lateinit var appCxt: Application
