// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): device
// helpers (the user id is the device's id as PSSDK.init got it).
package com.bytedance.sdk.shortplay.internal;

import android.util.Log;

public final class DeviceUtils {

    public static void printLongLog(String message) {
        Log.d("PSSDK", String.valueOf(message));
    }

    public static String getUserID() {
        return PSSDKInternal.config == null ? "" : PSSDKInternal.config.userId;
    }
}
