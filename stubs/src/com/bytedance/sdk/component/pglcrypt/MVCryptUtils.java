// Stands in for Pangle's request cipher (com.bytedance.sdk.component.pglcrypt, not served): its
// "version 4" envelope carries the JSON as it is ({"cypher": 0, "message": json}), unencrypted.
package com.bytedance.sdk.component.pglcrypt;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class MVCryptUtils {

    private static final MVCryptUtils instance = new MVCryptUtils();

    public static MVCryptUtils getInstance() {
        return instance;
    }

    public Pair<Integer, Object> cypher4Encrypt(JSONObject body) throws JSONException {
        JSONObject envelope = new JSONObject();
        envelope.put("cypher", 0);
        envelope.put("message", body.toString());
        return new Pair<>(0, envelope);
    }

    public Pair<Integer, Object> cypher4Decrypt(String message) {
        return new Pair<>(0, message);
    }
}
