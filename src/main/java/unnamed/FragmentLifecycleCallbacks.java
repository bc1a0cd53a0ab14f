/*
 * Defines hooks that are called with the manager, the fragment and any context, view or state
 * bundle for each lifecycle step of a fragment. Subclasses override only the steps they need,
 * since every hook has an empty body except the view-created one. That one is abstract, so each
 * subclass has to handle view creation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Callbacks for fragment lifecycle events. Every hook except
 * {@link #onFragmentViewCreated} does nothing by default.
 */
public abstract class FragmentLifecycleCallbacks {

    public void onFragmentPreAttached(FragmentManager fm,
                                      androidx.fragment.app.Fragment f, Context context) {
    }

    public void onFragmentAttached(FragmentManager fm,
                                   androidx.fragment.app.Fragment f, Context context) {
    }

    /**
     * The only abstract hook; v is the view that was created, and savedInstanceState may be null
     * when there is no saved state.
     */
    public abstract void onFragmentViewCreated(FragmentManager fm,
                                               androidx.fragment.app.Fragment f, View v,
                                               Bundle savedInstanceState);

    public void onFragmentViewDestroyed(FragmentManager fm,
                                        androidx.fragment.app.Fragment f) {
    }

    public void onFragmentPreCreated(FragmentManager fm, androidx.fragment.app.Fragment f,
                                     Bundle savedInstanceState) {
    }

    public void onFragmentCreated(FragmentManager fm, androidx.fragment.app.Fragment f,
                                  Bundle savedInstanceState) {
    }

    /**
     * Deprecated, yet still overridable, with an empty body like the other optional hooks.
     */
    @Deprecated
    public void onFragmentActivityCreated(FragmentManager fm,
                                          androidx.fragment.app.Fragment f, Bundle savedInstanceState) {
    }

    public void onFragmentStarted(FragmentManager fm, androidx.fragment.app.Fragment f) {
    }

    public void onFragmentResumed(FragmentManager fm, androidx.fragment.app.Fragment f) {
    }

    public void onFragmentPaused(FragmentManager fm, androidx.fragment.app.Fragment f) {
    }

    public void onFragmentStopped(FragmentManager fm, androidx.fragment.app.Fragment f) {
    }

    /**
     * A subclass that overrides this can write into out, the bundle being filled for the saved
     * state.
     */
    public void onFragmentSaveInstanceState(FragmentManager fm,
                                            androidx.fragment.app.Fragment f, Bundle out) {
    }

    public void onFragmentDestroyed(FragmentManager fm,
                                    androidx.fragment.app.Fragment f) {
    }

    public void onFragmentDetached(FragmentManager fm,
                                   androidx.fragment.app.Fragment f) {
    }
}
