/*
 * Reports every outcome of the init request to an InitTimingCallback. A network failure, or any
 * exception while reading, becomes code 1002. A non-zero envelope code is passed on with its
 * message. On success the token, user id and init time are stored in PreferenceStore and on
 * JowoSdk, and then code 0 is reported with the user id.
 */
package unnamed;

import java.io.IOException;

import j.drama.play.jowosdk.entity.response.InitResponse;
import j.drama.play.jowosdk.sdk.Result;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reads the answer of SdkUser/init: keeps the user token ("ut"), user id ("uid") and the time of
 * this init ("b"), then hands the user id on.
 */
public final class InitResponseHandler implements okhttp3.Callback {

    public final InitTimingCallback callback;

    public InitResponseHandler(InitTimingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.result(new Result<>(1002, "request fail, network code:  -20001"));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject envelope = RequestExecutor.readEnvelope(response);
            // A missing code reads as -1, so an envelope without a code counts as an error.
            if (envelope.optInt("code", -1) != 0) {
                callback.result(new Result<>(envelope.optInt("code", -1), envelope.optString("msg")));
                return;
            }
            JSONObject data = envelope.getJSONObject("data");
            String token = data.optString("token");
            String userId = data.optString("userId");
            PreferenceStore store = PreferenceStore.getInstance();
            store.putString("ut", token);
            store.putString("uid", userId);
            // Stores the current time in milliseconds as a long, written through the raw
            // preferences.
            store.prefs.edit().putLong("b", System.currentTimeMillis()).apply();
            JowoSdk.getInstance().appKey = token;
            JowoSdk.getInstance().userId = userId;
            InitResponse initResponse = new InitResponse();
            initResponse.setUserId(userId);
            callback.result(new Result<>(0, "OK", initResponse));
        } catch (Exception e) {
            callback.result(new Result<>(1002, "request fail, " + e.getMessage()));
        }
    }
}
