// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves: the members ExoImaAdManager calls.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() { return INSTANCE; }

    public ImaSdkSettings createImaSdkSettings() { return new ImaSdkSettings(); }

    public void initialize(Context context, ImaSdkSettings settings) {}
}
