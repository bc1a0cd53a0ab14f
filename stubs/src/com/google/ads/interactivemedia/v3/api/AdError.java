// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves: the members ExoImaAdManager calls.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    public enum AdErrorType { LOAD, PLAY }

    private final AdErrorType errorType;
    private final int errorCodeNumber;

    public AdError(AdErrorType errorType, int errorCodeNumber, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCodeNumber = errorCodeNumber;
    }

    public AdErrorType getErrorType() { return errorType; }

    public int getErrorCodeNumber() { return errorCodeNumber; }
}
