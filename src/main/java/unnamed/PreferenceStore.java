package unnamed;

import android.content.SharedPreferences;

/**
 * The JOWO SDK's preferences (user token "ut", user id "uid", device "uuid", "aid", language
 * "ld", last init time "b").
 */
public final class PreferenceStore {

    private static PreferenceStore instance;

    public final SharedPreferences prefs;

    private PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(JowoSdk.application.getSharedPreferences("jowo_sdk", 0));
        }
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
