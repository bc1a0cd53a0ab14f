// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served): sends nothing, records
// each logged event with its parameters and each user property, for tests and the start command.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Records instead of sending: unlike the SDK, which uploads events, logEvent only keeps a copy of
 * each event, and setUserProperty keeps user properties in memory for tests to read.
 */
public final class FirebaseAnalytics {
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    public final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> userProperties = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * A new random ID at each process start, whereas the SDK keeps the app instance ID across
     * launches.
     */
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
    }

    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
