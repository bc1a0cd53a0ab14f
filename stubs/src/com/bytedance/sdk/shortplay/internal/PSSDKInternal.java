// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): the
// SDK's config and context as PSSDK.init left them.
package com.bytedance.sdk.shortplay.internal;

import android.content.Context;

import com.bytedance.sdk.shortplay.api.PSSDK;

public final class PSSDKInternal {

    static Context context;
    static PSSDK.Config config;

    public static void set(Context appContext, PSSDK.Config sdkConfig) {
        context = appContext;
        config = sdkConfig;
    }

    public static PSSDK.Config getConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }
}
