// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): event
// reports, written to the log only.
package com.bytedance.sdk.shortplay.internal;

import android.util.Log;

import okhttp3.Response;

import org.json.JSONObject;

public final class AppLogger {

    public static void onEvent(String event, JSONObject data) {
        Log.d("PSSDK", event + " " + data);
    }

    public static void reportRequestServerError(Response response, int code, String message) {
        Log.w("PSSDK", response.request().url() + ": " + code + " " + message);
    }
}
