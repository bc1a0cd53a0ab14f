package androidx.lifecycle;

import android.animation.ValueAnimator;

/**
 * Animator update listener bound to one ShimmerDrawable; each frame is handed on through the
 * static stubs below.
 */
public final class google$ShimmerDrawable$$ExternalSyntheticLambda0 implements ValueAnimator.AnimatorUpdateListener {
    public final google.ShimmerDrawable f$0;

    public google$ShimmerDrawable$$ExternalSyntheticLambda0(google.ShimmerDrawable shimmerDrawable) {
        this.f$0 = shimmerDrawable;
    }

    // The static stubs below route through guard values before reaching the drawable or its update callback.
    public static google.ShimmerDrawable getDrawable(Object listener) {
        // Returns null whenever the guard is positive, so callers must accept a null drawable.
        return IntCalls.readGuard() <= 0 ? resolveDrawable(listener) : null;
    }

    public static void runUpdate(Object drawable, Object animator) {
        if (IntCalls.updateGuard() >= 0) {
            invokeUpdate(drawable, animator);
        }
    }

    public static void invokeUpdate(Object drawable, Object animator) {
        // With seed at 911, seedMask is 0xfffffdc8, which is negative, so the update is forwarded.
        if (NumericChecks.seedMask() < 0) {
            google.ShimmerDrawable.$r8$lambda$hMPY_QVYNRAPTsQh8VSXD82FnHI((google.ShimmerDrawable) drawable,
                    (ValueAnimator) animator);
        }
    }

    public static google.ShimmerDrawable loadDrawable(Object listener) {
        return StreamCalls.lookupGuard() <= 0 ? FieldCalls.drawableOf(listener) : null;
    }

    public static void relayUpdate(Object drawable, Object animator) {
        if (FlowCalls.forwardGuard() < 0) {
            TextCalls.forwardUpdate((google.ShimmerDrawable) drawable, (ValueAnimator) animator);
        }
    }

    public static google.ShimmerDrawable resolveDrawable(Object listener) {
        return FlowCalls.resolveGuard() >= 0 ? loadDrawable(listener) : null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Passes this listener, not the drawable; the drawable is looked up from it through
        // resolveDrawable and loadDrawable.
        StreamCalls.dispatchUpdate(getDrawable(this), valueAnimator);
    }
}
