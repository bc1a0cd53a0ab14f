package com.velrotor.kt.core.resource.layouts

import android.content.Context
import android.util.AttributeSet
import com.drake.statelayout.StateLayout

/** The loading, error and empty states shown over a list (drake StateLayout). */
class StatusLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : StateLayout(context, attrs)
