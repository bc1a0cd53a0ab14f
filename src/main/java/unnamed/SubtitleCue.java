/*
 * Wraps caption text, alignment and line values in a CueData and pairs it with a row index.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class SubtitleCue {
    public static final KindedAction defaultStyle = new KindedAction(2);
    public final CueData staticLayout;
    public final int rowIndex;

    public SubtitleCue(SpannableStringBuilder text, Layout.Alignment textAlignment, float line, int lineType, float line2, int lineAnchor, boolean verticalLayout, int bitmapHeight, int rowIndex) {
        // Without the flag the colour falls back to opaque black
        if (!verticalLayout) {
            bitmapHeight = -16777216;
        }
        // The other CueData arguments are fixed values: two nulls, 0, Integer.MIN_VALUE twice,
        // -Float.MAX_VALUE three times and 0.0f. verticalLayout is also passed through here
        // besides deciding the colour.
        this.staticLayout = new CueData(text, textAlignment, null, null, line, 0, lineType, line2, lineAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, verticalLayout, bitmapHeight, Integer.MIN_VALUE, 0.0f);
        this.rowIndex = rowIndex;
    }
}
