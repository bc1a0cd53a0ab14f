/*
 * On each animation frame, computes a corner radius with wk.a from startRadius, endRadius and the
 * animated fraction. It then passes the edges of the fixed bounds rect and that radius to the
 * holder's clip layout, which is cast to ClippableRoundedCornerLayout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ClipRevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endRadius;
    public final Rect bounds;
    public final WorkDaoProvider layoutHolder;
    public final float startRadius;

    public ClipRevealUpdateListener(WorkDaoProvider workDaoProvider, float f, float f2, Rect rect) {
        this.layoutHolder = workDaoProvider;
        this.startRadius = f;
        this.endRadius = f2;
        this.bounds = rect;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        WorkDaoProvider workDaoProvider = this.layoutHolder;
        // Dereferences the holder so that a null holder fails here with a NullPointerException.
        workDaoProvider.getClass();
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float f = this.startRadius;
        float lerp = wk.a(f, this.endRadius, animatedFraction);
        // clipLayout must hold a ClippableRoundedCornerLayout, or this cast throws
        // ClassCastException on the first frame.
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) workDaoProvider.clipLayout;
        Rect rect = this.bounds;
        clippableRoundedCornerLayout.a(rect.left, rect.top, rect.right, rect.bottom, lerp);
    }
}
