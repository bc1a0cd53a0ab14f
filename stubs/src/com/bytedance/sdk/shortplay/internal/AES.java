// Stands in for the short-play SDK's internals (com.bytedance.sdk.shortplay, not served): AES of
// request and answer bodies.
package com.bytedance.sdk.shortplay.internal;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AES {

    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
