/*
 * Wraps a Callback for a video episode lookup. A non-null Result with code 0 goes to the wrapped
 * callback on the main thread, directly if the caller is already there and otherwise posted
 * through MainThreadHandler. A null or non-zero Result instead sends a JSON request to
 * SdkVideoCenter/getVideoDramaInfo under the policy base URL. DramaInfoResponseCallback handles
 * the reply with the same history, callback and ids.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import j.drama.play.jowosdk.sdk.Callback;
import j.drama.play.jowosdk.sdk.Result;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public final class DramaInfoCallback implements Callback {
    public final Callback callback;
    public final int dramaNum;
    public final PlayHistory playHistory;
    public final int videoId;

    public DramaInfoCallback(PlayHistory playHistory, Callback callback, int i, int i2) {
        this.playHistory = playHistory;
        this.callback = callback;
        this.videoId = i;
        this.dramaNum = i2;
    }

    @Override
    public final void result(Result result) {
        Callback callback = this.callback;
        int i = this.videoId;
        int i2 = this.dramaNum;
        PlayHistory playHistory = this.playHistory;
        if (result == null || result.getCode() != 0) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("vid", i);
                // Episode numbers of 0 or below are sent as 1. For example, dramaNum -1 goes out
                // as 1.
                if (i2 > 0) {
                    jSONObject.put("dramaNum", i2);
                } else {
                    jSONObject.put("dramaNum", 1);
                }
            } catch (JSONException unused) {
            }
            PolicyHolder.getInstance();
            String url = PolicyHolder.getBaseUrl() + "SdkVideoCenter/getVideoDramaInfo";
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            RequestExecutor requestExecutor = new RequestExecutor(new PlainTextRequestBody(url, jSONObject.toString(), mediaType));
            // The argument order here is dramaNum before videoId, the reverse of this class's
            // constructor.
            DramaInfoResponseCallback responseCallback = new DramaInfoResponseCallback(playHistory, callback, i2, i);
            requestExecutor.enqueue(responseCallback);
            return;
        }
        Runnable runnableDispatcher = () -> callback.result(result);
        Handler handler = MainThreadHandler.handler;
        // Comparing loopers ensures the callback runs on the main thread whichever thread
        // delivered the result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnableDispatcher.run();
        } else {
            MainThreadHandler.handler.post(runnableDispatcher);
        }
    }
}
