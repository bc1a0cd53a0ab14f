/*
 * Runs a stored action each time a transition ends, doing nothing for start, cancel, pause or
 * resume.
 */
package unnamed;

/** A {@link TransitionListener} that runs its action when the transition ends. */
public final class RunnableListener implements TransitionListener {
  public final ActionRunnable action;

  public RunnableListener(ActionRunnable runnable) {
    action = runnable;
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    // Called for each end event, so a transition that ends more than once runs the action that
    // many times.
    action.run();
  }

  @Override
  public final void onTransitionStart(Transition transition) {}

  @Override
  public final void onTransitionCancel() {}

  @Override
  public final void onTransitionPause() {}

  @Override
  public final void onTransitionResume(Transition transition) {}
}
