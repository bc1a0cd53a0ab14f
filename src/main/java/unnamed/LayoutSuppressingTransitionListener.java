/*
 * Switches layout suppression for one ViewGroup as a transition pauses, resumes, is canceled or
 * ends, and removes itself from the transition when it ends.
 */
package unnamed;

import android.view.ViewGroup;

// Keeps the view group's layout suppressed only while the transition is running.
public final class LayoutSuppressingTransitionListener extends TransitionListenerBase {
    public final ViewGroup viewGroup;
    /**
     * Set on cancel so that onTransitionEnd does not lift suppression a second time.
     */
    public boolean canceled = false;

    public LayoutSuppressingTransitionListener(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onTransitionCancel(Transition2 transition) {
        LayoutSuppressor.suppressLayout(this.viewGroup, false);
        this.canceled = true;
    }

    @Override
    public final void onTransitionEnd(Transition2 transition) {
        if (!this.canceled) {
            LayoutSuppressor.suppressLayout(this.viewGroup, false);
        }
        // The listener is removed on every end, whether or not the transition was canceled.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause() {
        LayoutSuppressor.suppressLayout(this.viewGroup, false);
    }

    @Override
    public final void onTransitionResume() {
        LayoutSuppressor.suppressLayout(this.viewGroup, true);
    }
}
