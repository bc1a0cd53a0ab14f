package unnamed;

/**
 * Decodes the JOWO app secret with the key parts B and C of the SDK's key store: the secret is
 * stored as B + secret + C.
 */
public final class DensityUtils {
    /** The device's vibrator, looked up once it is first needed (the reader's text size stops). */
    public static android.os.Vibrator vibrator;

    public static String decodeSecret(String appSecret, String b, String c) {
        String secret = appSecret;
        if (b != null && secret.startsWith(b)) {
            secret = secret.substring(b.length());
        }
        if (c != null && secret.endsWith(c)) {
            secret = secret.substring(0, secret.length() - c.length());
        }
        return secret;
    }
}
