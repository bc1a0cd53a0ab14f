package com.velrotor.kt.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Written from its caller (StarRatingDialog); the store intent is the one RatingDialog, the other
 * version of that dialog, builds inline.
 */
object CommonUtils {

    /**
     * Opens this app's page in the Play Store app, or on the store's web page when no store app
     * takes the market: link.
     */
    fun openGooglePlayForRating(context: Context) {
        try {
            val packageName = context.packageName
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            intent.setPackage("com.android.vending")
            if (intent.resolveActivity(context.packageManager) == null) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
