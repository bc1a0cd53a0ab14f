package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Animation callback that applies the target visibility to an action bar context view
 * once the animation ends without being cancelled.
 */
public final class ViewAnimatorListener implements AnimatorCallback{
  public final View view;

  public boolean cancelled;

  public int visibility;

  /**
   * visibility stays 0, which equals View.VISIBLE, until a caller sets it.
   */
  public ViewAnimatorListener(ActionBarContextView view) {
    this.cancelled = false;

    this.view = view;
  }

  @Override
  public void onAnimationCancel() {
    this.cancelled = true;
  }

  /**
   * Animation starting.
   */
  @Override
  public void onAnimationStart() {
    if (view instanceof ActionBarContextView) {
      ActionBarContextView.a((ActionBarContextView)view);
    }

    // Reset on each start, so a cancel from an earlier run does not block this one.
    this.cancelled = false;

  }

  /**
   * Animation ended.
   */
  @Override
  public void onAnimationEnd() {
    // A cancelled animation leaves visibility untouched.
    if (this.cancelled) return;
    if (!(this.view instanceof ActionBarContextView)) return;

    final ActionBarContextView actionBar = (ActionBarContextView)this.view;
    // Cleared before the visibility is applied.
    actionBar.f = null;

    ActionBarContextView.b(actionBar, this.visibility);
  }

  /**
   * Constructs a view animator listener.
   */
  public ViewAnimatorListener(FloatingActionButton fab){
    this.cancelled = false;
    this.visibility = View.VISIBLE;
    this.view = (View)fab;
  }
}
