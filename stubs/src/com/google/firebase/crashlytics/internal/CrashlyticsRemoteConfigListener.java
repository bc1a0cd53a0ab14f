// Stand-in for Crashlytics' remote config listener (not served): keeps the remote config it is
// handed once that arrives.
package com.google.firebase.crashlytics.internal;

public class CrashlyticsRemoteConfigListener {
    public Object remoteConfig;
}
