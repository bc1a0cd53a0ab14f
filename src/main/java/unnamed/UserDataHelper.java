package unnamed;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the JOWO user session: syncUserData signs the stored device in again, which renews the
 * user token and the init time ("b").
 */
public final class UserDataHelper {

    private static final UserDataHelper instance = new UserDataHelper();

    public static UserDataHelper getInstance() {
        return instance;
    }

    public static void syncUserData() {
        PreferenceStore store = PreferenceStore.getInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("uuid", store.prefs.getString("uuid", ""));
            object.put("appUserId", store.prefs.getString("aid", ""));
        } catch (JSONException ignored) {
        }
        String url = PolicyHolder.getBaseUrl() + "SdkUser/init";
        MediaType type = MediaType.Companion.get("application/json; charset=utf-8");
        PlainTextRequestBody requestBody = new PlainTextRequestBody(url, object.toString(), type);
        new RequestExecutor(requestBody).enqueue(new InitResponseHandler(new InitTimingCallback(null, System.currentTimeMillis())));
    }
}
