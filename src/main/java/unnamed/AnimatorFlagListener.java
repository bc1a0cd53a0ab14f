/*
 * Animator listener that copies an animation's running state into the owner's animating field. It
 * sets the field true when the animation starts and false when it ends, and every value of mode
 * takes the same path.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorFlagListener extends AnimatorListenerAdapter {
    public final int mode;
    /**
     * The listener writes this object's animating field directly, so each update is visible to any
     * code that checks the flag.
     */
    public final AnimationTracker owner;

    public AnimatorFlagListener(AnimationTracker owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animation);
                this.owner.animating = false;
                return;
            default:
                super.onAnimationEnd(animation);
                // Android also calls onAnimationEnd after a cancel, so a cancelled animation
                // clears the flag as well.
                this.owner.animating = false;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationStart(animator);
                this.owner.animating = true;
                return;
            default:
                super.onAnimationStart(animator);
                this.owner.animating = true;
                return;
        }
    }
}
