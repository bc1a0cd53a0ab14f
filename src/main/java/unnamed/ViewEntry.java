/*
 * Immutable triple of a View, a string key and an int position. The constructor takes key before
 * position, which is not the field order.
 */
package unnamed;

import android.view.View;

public final class ViewEntry {

    public final View view;

    public final int position;

    public final String key;

    public ViewEntry(View view, String key, int position) {
        this.view = view;
        this.position = position;
        this.key = key;
    }
}
