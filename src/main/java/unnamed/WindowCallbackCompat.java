/*
 * Static helper that forwards a pointer-capture change to a Window.Callback by calling
 * onPointerCaptureChanged.
 */
package unnamed;

import android.view.Window;

public abstract class WindowCallbackCompat {
    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
