package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import java.io.Serializable

/** A third-party account (Google ...) bound to the user; UserInfo lists them when signed in. */
@Keep
class ThirdAccountInfo : Serializable
