// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): the
// access token; the stand-in service needs none.
package com.bytedance.sdk.shortplay.internal;

public final class TokenHelper {

    public static String getToken() {
        return "";
    }
}
