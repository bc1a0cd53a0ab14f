package com.velrotor.kt.core.decoration

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Lays the items out in one row that does not wrap.
 */
class SingleRowFlexLayoutManager(context: Context) :
    FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)
