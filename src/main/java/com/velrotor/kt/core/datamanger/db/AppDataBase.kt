package com.velrotor.kt.core.datamanger.db

import android.content.Context
import androidx.room.Room

private var appDbContext: Context? = null

/**
 * Gives appDb its context. App.onCreate calls this once, before anything reads appDb.
 */
fun initAppDb(context: Context) {
    appDbContext = context.applicationContext
}

/**
 * The one database of the app, built on first use.
 */
val appDb: AppDataBase by lazy {
    Room.databaseBuilder(checkNotNull(appDbContext) { "initAppDb(context) has not run" }, AppDataBase::class.java, "app_database").build()
}

@JvmName("appDbInstance")
fun getAppDb(): AppDataBase = appDb
