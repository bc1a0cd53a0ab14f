package com.velrotor.kt.core.datamanger.sp

/**
 * Named settings over [SPUtils], written from their callers (the reward list).
 */
object SPHelper {

    /** Whether the coins of the "turn on notifications" task were received. */
    fun setGetCoinOpenNotification(received: Boolean) {
        SPUtils.putBoolean("key_get_coin_open_notification", received)
    }
}
