/*
 * Shared handler that runs posted work on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public final class MainThreadHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
