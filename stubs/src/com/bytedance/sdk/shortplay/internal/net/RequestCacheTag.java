// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): the
// tag naming a cacheable request (its type and a key from its body).
package com.bytedance.sdk.shortplay.internal.net;

import org.json.JSONObject;

public final class RequestCacheTag {

    public final String requestType;
    public final String cacheKey;

    public RequestCacheTag(String requestType, JSONObject requestBody) {
        this.requestType = requestType;
        this.cacheKey = requestType + "_" + Integer.toHexString(requestBody.toString().hashCode());
    }
}
