package unnamed;

/**
 * Log switches of the JOWO SDK, set from its init config.
 */
public final class SdkConfig {

    public static boolean debug;

    public static boolean logEnabled;
}
