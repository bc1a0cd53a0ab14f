// Stand-in for TTVideoEngine's media loader log (not served): only the lazily built log message
// that CallbackAdapter2 supplies; messages go to the Android log.
package com.ss.mediakit.medialoader;

import android.util.Log;

public final class AVMDLLog {
    public interface LogMessageSupplier {
        String get();
    }

    public static void d(String tag, LogMessageSupplier supplier) {
        Log.d(tag, supplier.get());
    }
}
