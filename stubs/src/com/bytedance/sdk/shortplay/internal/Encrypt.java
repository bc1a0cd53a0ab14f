// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): the AES
// key of a request (from its salt).
package com.bytedance.sdk.shortplay.internal;

import java.security.MessageDigest;
import java.util.UUID;

public final class Encrypt {

    public static String salt() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static byte[] buildAesKey(String secret) {
        try {
            return MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
