/*
 * A parcelable category: an id that defaults to 0, and a nullable name.
 */
package com.velrotor.kt.core.datamanger.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Category(
    var id: Int = 0,
    var name: String? = null
) : Parcelable
