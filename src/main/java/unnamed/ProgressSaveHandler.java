/*
 * Callback for a progress upload. A failure is logged only when SDK debug is on, and a response is
 * closed without being read.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Ends a JOWO progress upload; its answer is not used.
 */
public final class ProgressSaveHandler implements okhttp3.Callback {

    public final int mode;

    public ProgressSaveHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (SdkConfig.debug) {
            android.util.Log.d("JOWOSdk", "progress not saved: " + e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Closing releases the connection even though the body is never read.
        response.close();
    }
}
