/*
 * Forwards view calls for insets, state descriptions and the insets controller to the platform,
 * wrapping the controller in InsetsControllerCompat.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class ViewApiCompat {
    /**
     * Returns the insets left once the view and any children have applied them.
     */
    public static WindowInsets dispatchWindowInsets(View v, WindowInsets insets) {
        return v.dispatchApplyWindowInsets(insets);
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    /**
     * Yields null when the platform returns no controller, so callers must check before use.
     */
    public static InsetsControllerCompat getInsetsController(View v) {
        WindowInsetsController controller = v.getWindowInsetsController();
        if (controller != null) {
            return new InsetsControllerCompat(controller);
        } else {
            return null;
        }
    }

    public static void setStateDescription(View view, CharSequence stateDescription) {
        view.setStateDescription(stateDescription);
    }
}
