// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): its log.
package com.bytedance.sdk.shortplay.internal;

import android.util.Log;

public final class ConsoleLogger {

    public static void d(String message, Object value) {
        Log.d("PSSDK", message + " " + value);
    }

    public static void e(String message, Throwable error) {
        Log.e("PSSDK", message, error);
    }
}
