package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import java.io.Serializable

/** Answer of the subscription check; callers read only the envelope's success. */
@Keep
class SubscriptResultInfo : Serializable
