/*
 * Gives a MotionButton an outline that is a rounded rectangle covering the whole button, with the
 * corner radius chosen by mode.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.MotionButton;

public final class MotionButtonOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final MotionButton button;

    public MotionButtonOutlineProvider(@NonNull MotionButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Mode 0 derives the radius from mRoundPercent, and any other mode uses the fixed mRound.
        // Example: a 100 by 40 button with mRoundPercent 1 gets radius 40 × 1 / 2 = 20, which
        // makes a pill shape.
        switch (mode) {
            case 0:

                MotionButton mb = button;

                int width = mb.getWidth();
                int height = mb.getHeight();
                outline.setRoundRect(0, 0, width, height, (float) Math.min(width, height) * mb.mRoundPercent / 2.0f);
                return;
        }

            MotionButton mb = button;

            outline.setRoundRect(0, 0, mb.getWidth(), mb.getHeight(), mb.mRound);

    }
}
