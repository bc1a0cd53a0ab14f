/*
 * Holds one activity-layout event (four edge coordinates, an int flag and a Bundle) as a Runnable,
 * so the call can run later and pass the saved values unchanged to the proxy's callback.
 */
package unnamed;

import android.os.Bundle;

public final class ActivityLayoutTask implements Runnable {
    public final int bottom;
    public final Bundle extras;
    public final int flags;
    public final int left;
    public final CustomTabsCallbackProxy owner;
    public final int right;
    public final int top;

    public ActivityLayoutTask(CustomTabsCallbackProxy proxy, int i, int i2, int i3, int i4, int i5, Bundle bundle) {
        this.owner = proxy;
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
        this.flags = i5;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // The proxy's callback is read when the task runs, not when it is built.
        this.owner.callback.onActivityLayout(this.left, this.top, this.right, this.bottom, this.flags, this.extras);
    }
}
