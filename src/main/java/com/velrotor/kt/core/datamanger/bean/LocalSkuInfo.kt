package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A store product as the subscription screens show it; written from its callers. */
@Keep
data class LocalSkuInfo(
    var productId: String,
    var productType: String,
    var title: String,
    var formattedPrice: String,
    var priceAmountMicros: Long,
    var priceCurrencyCode: String,
    var billingPeriod: String,
) : Serializable {
    /** The ISO 8601 billing period, e.g. P1M. */
    val subscriptionPeriod: String
        get() = billingPeriod
}
