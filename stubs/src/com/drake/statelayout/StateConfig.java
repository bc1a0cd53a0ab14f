// Stand-in for com.drake.statelayout.StateConfig (drake StateLayout library, not served by a registry):
// the layouts that every StateLayout shows for its empty and error states, and the ids in them that retry.
package com.drake.statelayout;

import android.view.View;

public final class StateConfig {
    public static int emptyLayout = View.NO_ID;
    public static int errorLayout = View.NO_ID;
    static int[] retryIds = new int[0];

    private StateConfig() {
    }

    public static void setRetryIds(int... ids) {
        retryIds = ids;
    }
}
