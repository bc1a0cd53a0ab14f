/*
 * Shifts a view during window-insets animations. onPrepare records the view's screen y with
 * translation cleared. computeValue measures the new y and translates the view back by the
 * difference. onProgress then moves the translation, by the interpolated fraction, between that
 * offset and 0. onEnd records the final y.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

public final class ViewTranslationCallback
        extends InsetsAnimationCallbackBase {
    public final int[] location = new int[2];
    public final View view;
    public int startY;
    public int translationOffset;

    public ViewTranslationCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onPrepare(@NonNull InsetsAnimation animation) {
        view.getLocationOnScreen(this.location);
        startY = this.location[1];
        // Translation is cleared so the recorded y is the untranslated layout position.
        view.setTranslationY(0.0F);
    }

    @Override
    public final void onEnd(@NonNull InsetsAnimation animation) {
        View view = this.view;
        view.getLocationOnScreen(this.location);
        // The screen y at the end is kept as well; onPrepare measures it again.
        startY = this.location[1];
    }

    @NonNull
    @Override
    public final InsetsCompat onProgress(@NonNull InsetsCompat insets, @NonNull List runningAnimations) {
        Iterator iterator = runningAnimations.iterator();

        InsetsAnimation insetAnimation;
        float translation;
        // Finds the first running animation whose type mask has bit 8 set. If there is none, the
        // view is not moved and the insets pass through unchanged.
        do {
            if (!iterator.hasNext()) {
                return insets;
            }
            insetAnimation = (InsetsAnimation) iterator.next();
        } while ((insetAnimation.impl.getTypeMask() & 8) == 0);

        int offset = this.translationOffset;
        translation = MathUtils.lerp(insetAnimation.impl.getInterpolatedFraction(), offset, 0);
        this.view.setTranslationY(translation);
        return insets;
    }

    @NonNull
    @Override
    public final MultiTypeHolder2 computeValue(InsetsAnimation animation, @NonNull MultiTypeHolder2 answer) {
        View view = this.view;
        int[] location = this.location;
        view.getLocationOnScreen(location);
        int maxY = location[1];
        // Example: a start y of 800 and a new y of 500 give an offset of 300, so the view is drawn
        // 300px lower, at its old place.
        this.translationOffset = this.startY - maxY;
        view.setTranslationY((float) this.translationOffset);
        return answer;
    }
}
