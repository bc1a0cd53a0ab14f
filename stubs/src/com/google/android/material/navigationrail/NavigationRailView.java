// Stand-in for Material's NavigationRailView (added in material 1.4; the project links material 1.2.1,
// the newest whose resources Debian's aapt takes): a plain layout with the three per-edge overrides of
// fitsSystemWindows (top g, bottom h, start i) that DelegateHolder's insets listener reads.
package com.google.android.material.navigationrail;

import android.content.Context;
import android.widget.FrameLayout;

public class NavigationRailView extends FrameLayout {
    public Boolean g;
    public Boolean h;
    public Boolean i;

    public NavigationRailView(Context context) {
        super(context);
    }
}
