package unnamed;

import com.velrotor.kt.core.network.mscommon.MSNetworkApi;

/**
 * Where the JOWO service is: the setting "app.jowo.url", else the jowo/ path of the backend.
 */
public final class PolicyHolder {

    private static final PolicyHolder instance = new PolicyHolder();

    public static PolicyHolder getInstance() {
        return instance;
    }

    public static String getBaseUrl() {
        return System.getProperty("app.jowo.url", MSNetworkApi.getBaseUrl() + "jowo/");
    }
}
