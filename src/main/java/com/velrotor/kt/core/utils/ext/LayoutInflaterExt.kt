package com.velrotor.kt.core.utils.ext

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of this context. */
fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)
