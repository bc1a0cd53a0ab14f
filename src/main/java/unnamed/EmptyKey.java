/*
 * A single shared key whose digest update writes nothing, so it adds no bytes to any digest.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * 空签名键，不向摘要写入任何内容。
 */
public final class EmptyKey implements Charsets2 {

    public static final EmptyKey INSTANCE = new EmptyKey();


    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
