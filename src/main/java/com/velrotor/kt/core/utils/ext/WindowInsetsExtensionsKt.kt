package com.velrotor.kt.core.utils.ext

import androidx.core.view.WindowInsetsCompat

/** 键盘高度（IME的底部inset） */
val WindowInsetsCompat.imeHeight: Int
    get() = getInsets(WindowInsetsCompat.Type.ime()).bottom

/** 导航栏纯净高度（系统栏高度 - 键盘高度） */
val WindowInsetsCompat.navigationBarHeight: Int
    get() = (getInsets(WindowInsetsCompat.Type.systemBars()).bottom - imeHeight)
        .coerceAtLeast(0)
