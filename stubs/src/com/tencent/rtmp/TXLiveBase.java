// Stand-in for the Tencent LiteAV SDK's TXLiveBase (com.tencent.rtmp, not served): the licence
// stand-in. No licence can be had here, so every setLicence is refused: the listener set after it
// hears onLicenceLoaded with a non-zero result on the main thread. Like the SDK without a loaded
// licence, TXVodPlayer answers every play with -5 until a test's own call to markLicenceLoaded().
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;
    private static boolean licenceLoaded;

    /** For tests only: what a licence the SDK accepted would do; nothing in the app calls it. */
    public static void markLicenceLoaded(boolean loaded) {
        licenceLoaded = loaded;
    }

    static boolean isLicenceLoaded() {
        return licenceLoaded;
    }

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public void setLicence(Context context, String url, String key) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TXLiveBaseListener l = listener;
            if (l != null) l.onLicenceLoaded(-1, "licence refused (stand-in)");
        });
    }
}
