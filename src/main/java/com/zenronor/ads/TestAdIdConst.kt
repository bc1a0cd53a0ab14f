/*
 * Maps six ad formats to fixed lists of ad unit id strings and offers two lookups: a format's
 * whole list, or one entry chosen by a wrapping index.
 */
package com.zenronor.ads

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat

public object TestAdIdConst {
    @JvmField
    public val testIdsByFormat: Map<AdFormat, List<String>> =
        mapOf(
            AdFormat.BANNER to
                listOf(
                    "ca-app-pub-3940256099942544/9214589741",
                    "ca-app-pub-3940256099942544/6300978111",
                ),
            AdFormat.INTERSTITIAL to
                listOf(
                    "ca-app-pub-3940256099942544/8691691433",
                    "ca-app-pub-3940256099942544/1033173712",
                ),
            AdFormat.REWARDED to
                listOf(
                    "ca-app-pub-3940256099942544/5224354917",
                    "ca-app-pub-3940256099942544/5224354917",
                ),
            AdFormat.REWARDED_INTERSTITIAL to
                listOf(
                    "ca-app-pub-3940256099942544/5354046379",
                    "ca-app-pub-3940256099942544/5354046379",
                ),
            AdFormat.NATIVE to
                listOf(
                    "ca-app-pub-3940256099942544/1044960115",
                    "ca-app-pub-3940256099942544/2247696110",
                ),
            AdFormat.APP_OPEN_AD to
                listOf(
                    "ca-app-pub-3940256099942544/9257395921"
                ),
        )

    /**
     * The !! throws NullPointerException for a format not among the six keys, unlike the indexed
     * lookup.
     */
    public fun getTestIdByAdFormat(adFormat: AdFormat): List<String> =
        testIdsByFormat[adFormat]!!

    // Cycles through the test ids of the format; empty string for an unknown format
    public fun getTestIdByIndexAdFormat(index: Int, adFormat: AdFormat): String {
        val list = testIdsByFormat[adFormat]
        return if (list != null) {
            // Index wraps modulo list size: index 3 on a two-entry list gives entry 1; a negative
            // index gives a negative remainder and throws.
            list[index % list.size]
        } else {
            ""
        }
    }
}
