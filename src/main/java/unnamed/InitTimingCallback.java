/*
 * Wraps the caller's init callback. The result is posted to the main thread, where the time
 * elapsed since startTime is logged in debug mode and the result is forwarded through
 * JowoSdk.onInitResult.
 */
package unnamed;

import android.util.Log;

import j.drama.play.jowosdk.entity.response.InitResponse;
import j.drama.play.jowosdk.sdk.Callback;
import j.drama.play.jowosdk.sdk.Result;

/**
 * Ends a JOWO init: records the outcome on the main thread, logging how long init took.
 */
public final class InitTimingCallback implements Callback<InitResponse> {

    public final Callback<InitResponse> callback;
    public final long startTime;

    public InitTimingCallback(Callback<InitResponse> callback, long startTime) {
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void result(Result<InitResponse> result) {
        // Posting moves the result from OkHttp's background callback thread to the main thread.
        MainThreadHandler.handler.post(() -> {
            if (SdkConfig.debug) {
                Log.d("JOWOSdk", "init took " + (System.currentTimeMillis() - startTime) + " ms");
            }
            JowoSdk.onInitResult(callback, result);
        });
    }
}
