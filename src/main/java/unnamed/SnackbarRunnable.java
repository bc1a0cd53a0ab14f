/*
 * Runs one of three actions on a shared SnackbarHolder, chosen by type. Type 0 raises the view
 * clear of the gesture inset by growing its bottom margin, type 1 shows it, and any other type
 * makes it visible and starts the entry animation. The animation is a fade plus scale when the
 * layout's animation mode is 1. Otherwise it is a slide up from an offset of the view's height
 * plus its bottom margin.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class SnackbarRunnable implements Runnable {
    public final int type;
    public final SnackbarHolder holder;

    public SnackbarRunnable(SnackbarHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SnackbarHolder snackbarHolder = this.holder;
        switch (this.type) {
            case 0:
                // Needs both a view and a context, and does nothing without them.
                if (snackbarHolder.view != null && snackbarHolder.context != null) {
                    int height = Preconditions4.getWindowBounds(snackbarHolder.context).height();
                    int[] location = new int[2];
                    View view = snackbarHolder.view;
                    view.getLocationInWindow(location);
                    // Distance from the view's bottom, with its translation added back, to the
                    // window bottom. Example: window height 2000, view top 1800, height 150 and
                    // translation 0 give 50.
                    int insetHeight = (((int) snackbarHolder.view.getTranslationY()) + (height - (location[1] + view.getHeight()))) - 0;
                    int gestureInset = snackbarHolder.gestureInset;
                    // When that gap already covers the inset, only the inset value is recorded.
                    if (insetHeight >= gestureInset) {
                        snackbarHolder.appliedGestureInset = gestureInset;
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = snackbarHolder.view.getLayoutParams();
                    // Only margin layout params can take the extra margin, so other kinds log a
                    // warning and stop.
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        Log.w(SnackbarHolder.TAG, "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                        return;
                    }
                    int appliedInset = snackbarHolder.gestureInset;
                    snackbarHolder.appliedGestureInset = appliedInset;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Adds the shortfall to the existing margin. With a 50-pixel gap and a
                    // 120-pixel inset, bottomMargin grows by 70.
                    marginLayoutParams.bottomMargin = (appliedInset - insetHeight) + marginLayoutParams.bottomMargin;
                    snackbarHolder.view.requestLayout();
                    return;
                }
                return;
            case 1:
                snackbarHolder.showView();
                return;
            default:
                View snackbarView = snackbarHolder.view;
                if (snackbarView != null) {
                    ViewParent parent = snackbarView.getParent();
                    SnackbarLayout layout = snackbarHolder.view;
                    if (parent != null) {
                        // Made visible only when the view has a parent, but the animation below
                        // starts either way.
                        layout.setVisibility(0);
                    }
                    if (layout.getAnimationMode() == 1) {
                        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        fadeAnimator.setInterpolator(snackbarHolder.fadeInterpolator);
                        fadeAnimator.addUpdateListener(new SnackbarUpdateListener(snackbarHolder, 0, (byte) 0));
                        // Scale starts at 80 percent, so the snackbar grows to full size while it
                        // fades in.
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
                        scaleAnimator.setInterpolator(snackbarHolder.scaleInterpolator);
                        scaleAnimator.addUpdateListener(new SnackbarUpdateListener(snackbarHolder, 1, (byte) 0));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(fadeAnimator, scaleAnimator);
                        animatorSet.setDuration(snackbarHolder.fadeDuration);
                        // Both animators share one duration and one end listener.
                        animatorSet.addListener(new SnackbarAnimatorListener(snackbarHolder, 3));
                        animatorSet.start();
                        return;
                    }
                    int translation = layout.getHeight();
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        // The offset includes the bottom margin so the view starts fully below its
                        // resting place. Example: height 100 and margin 16 start it 116 pixels
                        // down.
                        translation += ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                    }
                    // Applied before the animator starts, so the first frame already shows the
                    // offset.
                    layout.setTranslationY(translation);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    // Animates from the offset down to 0, and the update listener is given the
                    // starting offset.
                    valueAnimator.setIntValues(translation, 0);
                    valueAnimator.setInterpolator(snackbarHolder.slideInterpolator);
                    valueAnimator.setDuration(snackbarHolder.slideDuration);
                    valueAnimator.addListener(new SnackbarAnimatorListener(snackbarHolder, 1));
                    valueAnimator.addUpdateListener(new SnackbarUpdateListener(snackbarHolder, translation));
                    valueAnimator.start();
                    return;
                }
                return;
        }
    }
}
