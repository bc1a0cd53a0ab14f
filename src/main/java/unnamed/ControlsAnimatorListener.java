/*
 * An animator listener whose mode, fixed at construction, chooses which ControlViewAnimator views
 * it shows when an animation starts and hides when it ends. Modes 0 and 1 hide and show the
 * controls background, the center controls and the minimal controls, and, outside minimal mode,
 * animate a DefaultTimeBar toward 0 or 1. Modes 2 and 3 set the UX state to 4 at start and to 0 at
 * end. Modes 4 and 5 switch between the basic controls and the extra-controls scroll view. A
 * visibility of 0 is VISIBLE and 4 is INVISIBLE, so hidden views keep their layout space.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

public final class ControlsAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ControlViewAnimator owner;

    public ControlsAnimatorListener(ControlViewAnimator controlViewAnimator, int i) {
        this.mode = i;
        this.owner = controlViewAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ControlViewAnimator controlViewAnimator;
        int i;
        switch (this.mode) {
            case 0:
                if (this.owner.timeBar instanceof DefaultTimeBar) {
                    ControlViewAnimator controlViewAnimator2 = this.owner;
                    if (!controlViewAnimator2.isMinimalMode) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.owner.timeBar;
                        // Reuses the time bar's single ValueAnimator, so a running animation is
                        // cancelled before it is restarted from the current value F.
                        ValueAnimator valueAnimator = defaultTimeBar.E;
                        if (valueAnimator.isStarted()) {
                            valueAnimator.cancel();
                        }
                        // Animates from the current value down to 0 over 250 ms.
                        valueAnimator.setFloatValues(new float[]{defaultTimeBar.F, 0.0f});
                        valueAnimator.setDuration(250);
                        valueAnimator.start();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (this.owner.controlsBackground != null) {
                    this.owner.controlsBackground.setVisibility(0);
                }
                if (this.owner.centerControls != null) {
                    this.owner.centerControls.setVisibility(0);
                }
                if (this.owner.minimalControls != null) {
                    controlViewAnimator = this.owner;
                    // Minimal controls are shown only in minimal mode. Otherwise they are set
                    // INVISIBLE while the other controls become visible.
                    i = controlViewAnimator.isMinimalMode ? 0 : 4;
                    controlViewAnimator.minimalControls.setVisibility(i);
                }
                if (this.owner.timeBar instanceof DefaultTimeBar) {
                    ControlViewAnimator controlViewAnimator3 = this.owner;
                    if (!controlViewAnimator3.isMinimalMode) {
                        DefaultTimeBar defaultTimeBar2 = (DefaultTimeBar) controlViewAnimator3.timeBar;
                        ValueAnimator valueAnimator2 = defaultTimeBar2.E;
                        if (valueAnimator2.isStarted()) {
                            valueAnimator2.cancel();
                        }
                        float f = defaultTimeBar2.F;
                        // Only this branch clears G before animating toward 1. Mode 0 leaves G
                        // unchanged.
                        defaultTimeBar2.G = false;
                        valueAnimator2.setFloatValues(new float[]{f, 1.0f});
                        valueAnimator2.setDuration(250);
                        valueAnimator2.start();
                        return;
                    }
                    return;
                }
                return;
            case 2:
            case 3:
                // Modes 2 and 3 behave the same: UX state 4 while the animation runs, then 0 when
                // it ends.
                this.owner.setUxState(4);
                return;
            case 4:
                if (this.owner.extraControlsScrollView != null) {
                    this.owner.extraControlsScrollView.setVisibility(0);
                    // Shifts the extra controls one full width to the right and scrolls to that
                    // width. For example, a 300 px view starts at translationX 300. Before layout,
                    // getWidth() is 0 and no offset is applied.
                    this.owner.extraControlsScrollView.setTranslationX((float) this.owner.extraControlsScrollView.getWidth());
                    this.owner.extraControlsScrollView.scrollTo(this.owner.extraControlsScrollView.getWidth(), 0);
                    return;
                }
                return;
            // Mode 5 and any other unlisted mode come here and show the basic controls.
            default:
                if (this.owner.basicControls != null) {
                    this.owner.basicControls.setVisibility(0);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            // Mode 0 ends by hiding the same three views that mode 1 makes visible at start.
            case 0:
                if (this.owner.controlsBackground != null) {
                    this.owner.controlsBackground.setVisibility(4);
                }
                if (this.owner.centerControls != null) {
                    this.owner.centerControls.setVisibility(4);
                }
                if (this.owner.minimalControls != null) {
                    this.owner.minimalControls.setVisibility(4);
                    return;
                }
                return;
            case 1:
            // Mode 1 and unlisted modes do nothing extra when the animation ends.
            default:
                super.onAnimationEnd(animator);
                return;
            case 2:
            case 3:
                this.owner.setUxState(0);
                return;
            // Mode 4 ends with the basic controls hidden, which completes the switch to the extra
            // controls. Mode 5 hides the extra controls instead.
            case 4:
                if (this.owner.basicControls != null) {
                    this.owner.basicControls.setVisibility(4);
                    return;
                }
                return;
            case 5:
                if (this.owner.extraControlsScrollView != null) {
                    this.owner.extraControlsScrollView.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
