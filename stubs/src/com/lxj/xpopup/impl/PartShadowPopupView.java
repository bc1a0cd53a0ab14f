// Stand-in for com.lxj.xpopup.impl.PartShadowPopupView (XPopup library, not served by a registry):
// a popup laid over part of the screen; here, like the other popups, over the activity's content.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
