/*
 * Base holder that keeps one host object in both fragmentManager and activeFragmentManager, plus a
 * Handler and an EmptyFragment callbacks instance.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.p;

public abstract class FragmentTabsHostBase extends HostContainer {
    public final p activeFragmentManager;
    public final Handler handler;

    public FragmentTabsHostBase(p host) {
        super();

        // The no-argument Handler binds to the constructing thread's Looper, so construction needs
        // a thread that has one.
        Handler handler = new Handler();
        this.fragmentManager = host;
        this.activeFragmentManager = host;
        this.handler = handler;
    }

    public final p fragmentManager;
    public final EmptyFragment callbacks = new EmptyFragment();
}
