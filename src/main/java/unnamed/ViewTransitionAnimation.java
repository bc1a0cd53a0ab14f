/*
 * Keeps a child's view transition open past the end of the wrapped animation until a frame passes
 * with no further draw. getTransformation flags each frame. run, posted on the parent, keeps
 * reposting while flags arrive and then ends the transition.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

/**
 * Wraps an animation and ends the parent's view transition for the child once the animation has
 * finished.
 */
public final class ViewTransitionAnimation extends AnimationSet implements Runnable {
  public final ViewGroup parent;
  public final View child;

  public boolean hasEnded;
  public boolean finished;
  public boolean needsUpdate;

  public ViewTransitionAnimation(Animation animation, ViewGroup parent, View child) {
    // Passing false keeps the wrapped animation's own interpolator.
    super(/* shareInterpolator= */ false);
    this.needsUpdate = true;
    this.parent = parent;
    this.child = child;
    addAnimation(animation);
    parent.post(this);
  }

  @Override
  public boolean getTransformation(long currentTime, Transformation outTransformation) {
    needsUpdate = true;
    if (hasEnded) {
      // After the animation ends, this keeps asking for frames until run has ended the transition.
      return !finished;
    }

    if (!super.getTransformation(currentTime, outTransformation)) {
      hasEnded = true;
      // Happens on the frame where the wrapped animation first reports done; later calls return
      // above.
      PreDrawActions.add(parent, this);
    }

    return true;
  }

  @Override
  public boolean getTransformation(
      long currentTime, Transformation outTransformation, float scale) {
    needsUpdate = true;
    if (hasEnded) {
      return !finished;
    }

    if (!super.getTransformation(currentTime, outTransformation, scale)) {
      hasEnded = true;
      PreDrawActions.add(parent, this);
    }

    return true;
  }

  @Override
  public void run() {
    // Example: two posts with no getTransformation call between them leave needsUpdate false, so
    // the transition ends on the second post.
    if (hasEnded || !needsUpdate) {
      parent.endViewTransition(child);
      finished = true;
    } else {
      needsUpdate = false;
      parent.post(this);
    }
  }
}
