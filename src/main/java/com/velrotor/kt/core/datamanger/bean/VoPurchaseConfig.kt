/*
 * Mutable, serializable purchase setup holding three VoSku lists and a discountPercent, with @Keep
 * shielding it from code shrinking.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoPurchaseConfig(
    var skuInfos: List<VoSku>,
    var discountSkuInfos: List<VoSku>,
    var normalSkuInfos: List<VoSku>,
    var discountPercent: Int,
) : Serializable
