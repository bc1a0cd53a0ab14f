// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves: the members ExoImaAdManager calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener { void onAdError(AdErrorEvent adErrorEvent); }
}
