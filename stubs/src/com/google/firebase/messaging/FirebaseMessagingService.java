// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging,
// not served by any registry here): a plain Service whose message and token callbacks the app's
// own service overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
