// Stand-in for the Tencent LiteAV SDK's TXCloudVideoView (com.tencent.rtmp.ui, not served): an empty view, draws nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public void onDestroy() {
    }
}
