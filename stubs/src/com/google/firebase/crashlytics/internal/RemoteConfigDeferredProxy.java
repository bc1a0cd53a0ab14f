// Stand-in for Crashlytics' deferred remote config (not served): a is the handler CallbackAdapter2
// forwards to, which hands the arrived remote config to the listener.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        listener.remoteConfig = provider.get();
    }
}
