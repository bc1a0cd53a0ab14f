/*
 * Animator listener that copies each animated value onto the target holder's view as its
 * background color; the value must be an Integer color.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final int mode;

  public final BackgroundHolder target;

  public BackgroundColorUpdater(BackgroundHolder target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(
      ValueAnimator animation) 
  {
    // Every mode, 0 included, applies the same color update.
    switch (mode) {
      case 0:
        target.view.setBackgroundColor(
            (Integer) animation.getAnimatedValue());
        return;
    }
    target.view.setBackgroundColor(
        (Integer) animation.getAnimatedValue());
  }
}
