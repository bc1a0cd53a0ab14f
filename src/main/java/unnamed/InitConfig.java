/*
 * Holds the JOWO SDK init values as public fields; toString prints only appId, androidId and
 * debug.
 */
package unnamed;

/**
 * The JOWO SDK's config as init keeps it.
 */
public final class InitConfig {

    public String appId;
    public String androidId;
    public String secret;
    public String keyB;
    public String keyC;
    public String timeStamp;
    public String versionsName;
    public boolean debug;

    @Override
    public String toString() {
        return "appId = " + appId + "\nandroidId = " + androidId + "\ndebug = " + debug + "\n";
    }
}
