/*
 * Serializable pairing of a product id and an integer type, both required at construction.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoSku(
    var productId: String,
    var type: Int
): Serializable
