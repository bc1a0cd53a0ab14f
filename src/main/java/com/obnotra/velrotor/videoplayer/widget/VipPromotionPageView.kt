package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The VIP promotion page laid over the discover feed; hidden until the feed shows it. */
class VipPromotionPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
