// Stand-in for the support library's ContextCompat, which SmartRefreshLayout's 2.1.0 header and
// footer were built against (they expect Jetifier): forwards to AndroidX's ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
