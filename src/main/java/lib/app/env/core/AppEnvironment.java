package lib.app.env.core;

import unnamed.JowoSdk;

/**
 * The app environment the JOWO SDK reports: the application it was initialised with.
 */
public final class AppEnvironment {

    private static final AppEnvironment instance = new AppEnvironment();

    public static AppEnvironment getInstance() {
        return instance;
    }

    public Object getAppContext() {
        return JowoSdk.application;
    }
}
