// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves: the members ExoImaAdManager calls.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private boolean debugMode;

    public boolean isDebugMode() { return debugMode; }

    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
}
