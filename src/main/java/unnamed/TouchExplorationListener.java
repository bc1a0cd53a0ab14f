/*
 * Refreshes the owner's cached list of enabled accessibility services on every touch-exploration
 * change.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityDelegateHolder owner;

    public TouchExplorationListener(AccessibilityDelegateHolder accessibilityDelegateHolder) {
        super();
        this.owner = accessibilityDelegateHolder;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // A mask of -1 sets every feedback-type bit, so services of all feedback types are listed.
        // The enabled value passed in is not used.
        this.owner.enabledServices = this.owner.accessibilityManager.getEnabledAccessibilityServiceList(-1);
    }
}
