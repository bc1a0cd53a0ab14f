// Stand-in for com.ctetin.expandabletextviewlibrary.ExpandableTextView (ctetin ExpandableTextView library, not served by a registry).
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text shown; the stand-in shows it whole, with no expand or collapse. */
    public void setContent(String content) {
        setText(content);
    }
}
