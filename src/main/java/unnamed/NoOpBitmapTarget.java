/*
 * A BitmapTarget that ignores every bitmap it is given.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapTarget extends BitmapTarget {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // no-op
    }
}
