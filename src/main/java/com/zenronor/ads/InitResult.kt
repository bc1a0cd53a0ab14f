/*
 * Holds an initialization outcome: success, whether ads may be requested, and optional failure
 * text.
 */
package com.zenronor.ads

public data class InitResult(
    val isSuccess: Boolean,
    val canRequestAds: Boolean,
    val failureReason: String? = null
) {
    override fun toString(): String =
        "InitResult(isSuccess=$isSuccess, canRequestAds=$canRequestAds, failureReason=$failureReason)"
}
