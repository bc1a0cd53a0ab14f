package com.velrotor.kt.core.utils.ext

/** [dp] in pixels of the application's display. */
fun dpToPx(dp: Int): Int = (dp * appCxt.resources.displayMetrics.density + 0.5f).toInt()
