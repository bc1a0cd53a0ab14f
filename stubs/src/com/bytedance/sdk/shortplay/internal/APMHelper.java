// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): error
// reports, written to the log only.
package com.bytedance.sdk.shortplay.internal;

import android.util.Log;

public final class APMHelper {

    public static void reportCustomError(String message, String where, Throwable error) {
        Log.w("PSSDK", where + ": " + message, error);
    }
}
