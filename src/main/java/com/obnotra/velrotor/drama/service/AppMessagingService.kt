package com.obnotra.velrotor.drama.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obnotra.velrotor.drama.helper.NotificationHelper
import com.velrotor.kt.core.datamanger.sp.SPUtils

/**
 * Receives the app's push messages: a data message is handed to NotificationHelper, a new token is
 * kept under "firebase_msg_token", where the token upload reads it.
 */
class AppMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        if (data.isNotEmpty()) {
            NotificationHelper.createNotification(applicationContext, data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SPUtils.putString("firebase_msg_token", token)
    }
}
