// Stand-in for Material's SearchView (added in material 1.8; the project links material 1.2.1, the
// newest whose resources Debian's aapt takes): a plain layout that is showing while visible, with the
// two members TouchListenerDispatcher's search case calls.
package com.google.android.material.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    public SearchView(Context context) {
        super(context);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
