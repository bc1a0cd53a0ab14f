// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): the
// SDK's cloud settings. Its request host is the setting "app.shortplay.url", else the shortplay/
// path of the backend stand-in on loopback; no other setting is sent down, so defaults apply.
package com.bytedance.sdk.shortplay.internal.stragegy;

public final class StrategyCenterUtils {

    public static String getString(String key, String def) {
        if ("app_request_host".equals(key)) {
            return System.getProperty("app.shortplay.url", System.getProperty("app.backend.url", "http://127.0.0.1:8080/") + "shortplay/");
        }
        return def;
    }

    public static long getLong(String key, long def) {
        return def;
    }
}
