// Stand-in for the Tencent LiteAV SDK's TXLiveBase (com.tencent.rtmp, not served): the licence
// stand-in. No licence can be had here, so every setLicence is refused: the listener set after it
// hears onLicenceLoaded with a non-zero result on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;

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
