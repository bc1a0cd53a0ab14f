// Stand-in for com.lxj.xpopup.core.BottomPopupView (XPopup library, not served by a registry): a
// popup whose content sits at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
