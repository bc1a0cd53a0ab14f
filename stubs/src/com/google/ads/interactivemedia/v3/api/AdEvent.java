// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves: the members ExoImaAdManager calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    enum AdEventType { STARTED, COMPLETED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, SKIPPED, CLICKED, ALL_ADS_COMPLETED, AD_PROGRESS }

    interface AdEventListener { void onAdEvent(AdEvent adEvent); }
}
