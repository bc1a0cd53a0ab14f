// Stand-in for remote config's fetch (not served): b answers the fetch with the values kept.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    public static class FetchResponse {
        public ConfigContainer configs;
    }

    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer configs) {
        response.configs = configs;
        return Tasks.forResult(response);
    }
}
