/*
 * Animates a PlayerControlView's controls between fully shown, progress-bar-only and hidden. The
 * constructor looks up optional child views by id and builds five AnimatorSets that slide the
 * progress and bottom bars by translationY while fading the background, plus two overflow fade
 * animators. show() picks a set to start from the current state and calls scheduleHide, which
 * cancels earlier hide runnables and posts one of three on the control view. setState changes the
 * view's visibility around STATE_NONE_VISIBLE and notifies listeners. setViewVisibility keeps
 * visibleViews in step with what it shows.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerControlView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ControlViewAnimator {

  static final int OVERFLOW_ANIMATION_DURATION_MS = 250;
  /**
   * Both durations are 250 ms. setDuration on an AnimatorSet applies this to every child animator
   * the set plays.
   */
  static final int SHOW_HIDE_ANIMATION_DURATION = OVERFLOW_ANIMATION_DURATION_MS;
  /**
   * Used instead of the show timeout when only the progress bar is still showing; see
   * scheduleHide.
   */
  static final int HIDE_PROGRESS_BAR_DELAY_MS = 2000;

  /**
   * state starts at STATE_ALL_VISIBLE. show() and scheduleHide branch on these values, and the two
   * ANIMATING values mark a running show or hide.
   */
  static final int STATE_ALL_VISIBLE = 0;
  static final int STATE_ONLY_PROGRESS_VISIBLE = 1;
  static final int STATE_NONE_VISIBLE = 2;
  static final int STATE_ANIMATING_HIDE = 3;
  static final int STATE_ANIMATING_SHOW = 4;
  public final AnimatorSet hideAllControlsSet;
  public final AnimatorSet hideControlsSet;
  public final AnimatorSet minimizeControlsSet;
  public final PlayerControlView controlView;

  @Nullable public final View controlsBackground;
  @Nullable public final ViewGroup centerControls;
  @Nullable public final ViewGroup minimalControls;
  @Nullable public final ViewGroup bottomControls;
  @Nullable public final ViewGroup timeView;
  @Nullable public final View progressView;

  @Nullable public final ViewGroup basicControls;
  @Nullable public final ViewGroup extraControls;
  @Nullable public final ViewGroup extraControlsScrollView;

  @Nullable public final View overflowShowView;
  public final AnimatorSet showControlsSet;
  public final AnimatorSet showAllControlsSet;
  public final ValueAnimator fadeInAnimator;
  public final ValueAnimator fadeOutAnimator;
  public final ControlViewRunnable updateRunnable;
  /**
   * hideRunnable, hideAfterBufferingRunnable, hideDelayedRunnable and hideTimeoutRunnable are the
   * four that cancelHide removes; updateRunnable is not among them.
   */
  public final ControlViewRunnable hideRunnable;
  public final ControlViewRunnable hideAfterBufferingRunnable;
  public final ControlViewRunnable hideDelayedRunnable;
  public final ControlViewRunnable hideTimeoutRunnable;
  public final LayoutChangeListener layoutChangeListener;
  /**
   * When false, show() jumps straight to STATE_ALL_VISIBLE and scheduleHide posts
   * hideTimeoutRunnable instead of the other hide runnables.
   */
  public boolean autoHideEnabled;
  /**
   * When true, setViewVisibility shows hideable views as INVISIBLE rather than VISIBLE.
   */
  public boolean overflowHidden;
  public int state;
  /**
   * Set true by show() when it is called during STATE_ANIMATING_HIDE.
   */
  public boolean pendingHide;
  /**
   * Views most recently made visible through setViewVisibility, each held at most once. Views
   * shown as INVISIBLE count too.
   */
  public final ArrayList visibleViews;

  public ControlViewAnimator(PlayerControlView controlView) {
    this.controlView = controlView;
    this.updateRunnable = new ControlViewRunnable(this, 0);
    this.hideRunnable = new ControlViewRunnable(this, 3);
    this.hideAfterBufferingRunnable = new ControlViewRunnable(this, 4);
    this.hideDelayedRunnable = new ControlViewRunnable(this, 5);
    this.hideTimeoutRunnable = new ControlViewRunnable(this, 6);
    this.layoutChangeListener = new LayoutChangeListener(this, 2);
    this.autoHideEnabled = true;
    this.state = 0;
    this.visibleViews = new ArrayList();
    // Each lookup yields null when the layout lacks that id. applyFraction and setViewVisibility
    // skip null views.
    this.controlsBackground = controlView.findViewById(PlayerViewIds.exo_controls_background);
    this.centerControls = controlView.findViewById(PlayerViewIds.exo_center_controls);
    this.minimalControls = controlView.findViewById(PlayerViewIds.exo_minimal_controls);
    this.bottomControls = controlView.findViewById(PlayerViewIds.exo_bottom_bar);
    this.timeView = controlView.findViewById(PlayerViewIds.exo_time);
    this.progressView = controlView.findViewById(PlayerViewIds.exo_progress);
    this.basicControls = controlView.findViewById(PlayerViewIds.exo_basic_controls);
    this.extraControls = controlView.findViewById(PlayerViewIds.exo_extra_controls);
    this.extraControlsScrollView = controlView.findViewById(PlayerViewIds.exo_extra_controls_scroll_view);
    this.overflowShowView = controlView.findViewById(PlayerViewIds.exo_overflow_show);
    View overflowHideView = controlView.findViewById(PlayerViewIds.exo_overflow_hide);
    // Click listeners are wired only when both overflow buttons exist, and both buttons get the
    // same listener index.
    if (this.overflowShowView != null && overflowHideView != null) {
      this.overflowShowView.setOnClickListener(
            new IndexedClickListener(this, 21));
      overflowHideView.setOnClickListener(
            new IndexedClickListener(this, 21));
    }

    // This single animator is played by both hideControlsSet and hideAllControlsSet.
    // showControlsBackgroundAnimator is likewise shared by both show sets.
    final ValueAnimator hideControlsBackgroundAnimator = ValueAnimator.ofFloat(1f, 0f);
    hideControlsBackgroundAnimator.setInterpolator(new LinearInterpolator());
    hideControlsBackgroundAnimator.addUpdateListener(
            new ControlsUpdateListener(this, 3));
    hideControlsBackgroundAnimator.addListener(
            new ControlsAnimatorListener(this,0));

    final ValueAnimator showControlsBackgroundAnimator = ValueAnimator.ofFloat(0f, 1f);
    showControlsBackgroundAnimator.setInterpolator(new LinearInterpolator());
    showControlsBackgroundAnimator.addUpdateListener(
            new ControlsUpdateListener(this, 0));
    showControlsBackgroundAnimator.addListener(
            new ControlsAnimatorListener(this,1));

    Resources resources = controlView.getResources();
    // Partial offset for the bars. Example: a 60 px bottom bar and an 8 px progress bar give 52 px
    // here, versus 60 px for a full hide.
    float bottomBarVerticalTranslation =
            resources.getDimension(PlayerViewDimens.exo_styled_bottom_bar_height)
                    - resources.getDimension(PlayerViewDimens.exo_styled_progress_bar_height);
    // Full bottom bar height, used by the sets that move the bars fully out or start from fully
    // out.
    float defaultBottomBarVerticalTranslation = resources.getDimension(PlayerViewDimens.exo_styled_bottom_bar_height);

    // Hide the controls, leaving only the progress bar in view.
    this.hideControlsSet = new AnimatorSet();
    hideControlsSet.setDuration(SHOW_HIDE_ANIMATION_DURATION);
    this.hideControlsSet.addListener(new ControlsHideListener(this, controlView, 0));
    this.hideControlsSet
            .play(hideControlsBackgroundAnimator)
            .with(translationYAnimator(this.progressView, 0f, bottomBarVerticalTranslation))
            .with(translationYAnimator(this.bottomControls, 0f, bottomBarVerticalTranslation));

    // Slide the remaining progress bar out of view.
    this.minimizeControlsSet = new AnimatorSet();
    minimizeControlsSet.setDuration(SHOW_HIDE_ANIMATION_DURATION);
    this.minimizeControlsSet.addListener(new ControlsHideListener(this, controlView, 1));
    // Starts at the offset where hideControlsSet ends, so it continues from progress-only to fully
    // hidden without a jump.
    this.minimizeControlsSet
            .play(translationYAnimator(this.progressView, bottomBarVerticalTranslation,
                    defaultBottomBarVerticalTranslation))
            .with(translationYAnimator(this.bottomControls, bottomBarVerticalTranslation,
                    defaultBottomBarVerticalTranslation));

    // Hide all controls including the progress bar.
    this.hideAllControlsSet = new AnimatorSet();
    hideAllControlsSet.setDuration(SHOW_HIDE_ANIMATION_DURATION);
    this.hideAllControlsSet.addListener(new ControlsHideListener(this, controlView, 2));
    this.hideAllControlsSet
            .play(hideControlsBackgroundAnimator)
            .with(translationYAnimator(this.progressView, 0f, defaultBottomBarVerticalTranslation))
            .with(translationYAnimator(this.bottomControls, 0f, defaultBottomBarVerticalTranslation));

    // Show the controls again from the state where only the progress bar is visible.
    this.showControlsSet = new AnimatorSet();
    showControlsSet.setDuration(SHOW_HIDE_ANIMATION_DURATION);
    this.showControlsSet.addListener(new ControlsAnimatorListener(this,2));
    // Reverses hideControlsSet, moving the bars from the partial offset back to 0 while the
    // background fades in.
    this.showControlsSet
            .play(showControlsBackgroundAnimator)
            .with(translationYAnimator(this.progressView, bottomBarVerticalTranslation, 0f))
            .with(translationYAnimator(this.bottomControls, bottomBarVerticalTranslation, 0f));

    // Show the controls again from the fully hidden state.
    this.showAllControlsSet = new AnimatorSet();
    showAllControlsSet.setDuration(SHOW_HIDE_ANIMATION_DURATION);
    this.showAllControlsSet.addListener(new ControlsAnimatorListener(this,3));
    // Reverses hideAllControlsSet, moving the bars from the full bar height back to 0.
    this.showAllControlsSet
            .play(showControlsBackgroundAnimator)
            .with(translationYAnimator(this.progressView, defaultBottomBarVerticalTranslation, 0f))
            .with(translationYAnimator(this.bottomControls, defaultBottomBarVerticalTranslation, 0f));

    // Unlike the show and hide background animators, the fade pair gets no interpolator here, so
    // ValueAnimator's default applies.
    this.fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
    fadeInAnimator.setDuration(OVERFLOW_ANIMATION_DURATION_MS);
    this.fadeInAnimator.addUpdateListener(
            new ControlsUpdateListener(this, 1));
    this.fadeInAnimator.addListener(new ControlsAnimatorListener(this, 4));

    this.fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
    fadeOutAnimator.setDuration(OVERFLOW_ANIMATION_DURATION_MS);
    this.fadeOutAnimator.addUpdateListener(
            new ControlsUpdateListener(this, 2));
    this.fadeOutAnimator.addListener(
            new ControlsAnimatorListener(this, 5));
  }

  /**
   * Returns the view's width plus its left and right margins when its params carry margins, and 0
   * for null. Example: width 100 with margins 8 and 8 gives 116.
   */
  public static int getViewWidth(@Nullable View view) {
    if (view == null) {
      return 0;
    }
    int widthWithoutMargins = view.getWidth();
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      widthWithoutMargins +=
              ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin
                      + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
    }
    return widthWithoutMargins;
  }

  /**
   * Targets the view's translationY property by name, animating from one value to the other.
   */
  public static ObjectAnimator translationYAnimator(View view, float from, float to) {
    return ObjectAnimator.ofFloat(view, "translationY", from, to);
  }

  /**
   * Matches the bottom bar and the previous, next, rewind and fast-forward ids, including the
   * with-amount variants. setViewVisibility consults it while overflowHidden is set.
   */
  public static boolean isHideableView(View view) {
    int id = view.getId();
    return id == PlayerViewIds.exo_bottom_bar
            || id == PlayerViewIds.exo_prev
            || id == PlayerViewIds.exo_next
            || id == PlayerViewIds.exo_rew
            || id == PlayerViewIds.exo_rew_with_amount
            || id == PlayerViewIds.exo_ffwd
            || id == PlayerViewIds.exo_ffwd_with_amount;
  }

  /**
   * Maps fraction in reverse. Example: a 200 px scroll view at 0.25 shifts right by 150 px
   * (truncated to int), while time and basic controls get alpha 0.75. At 1 the scroll view sits at
   * 0 and the others are fully transparent.
   */
  public void applyFraction(float fraction) {
    if (this.extraControlsScrollView != null) {
      int marginValue =
              (int) ((1 - fraction) * this.extraControlsScrollView.getWidth());
      extraControlsScrollView.setTranslationX(marginValue);
    }
    if (this.timeView != null) {
      timeView.setAlpha(1 - fraction);
    }
    if (this.basicControls != null) {
      basicControls.setAlpha(1 - fraction);
    }
  }

  public boolean isVisibleView(@Nullable View view) {
    return view != null && visibleViews.contains(view);
  }

  /**
   * Negative delays are dropped without posting. Zero still goes through postDelayed.
   */
  public void postDelayed(Runnable runnable, long delayMs) {
    if (delayMs >= 0) {
      controlView.postDelayed(runnable, delayMs);
    }
  }

  /**
   * Removing all four hide runnables keeps a stale hide from firing after a reschedule or a new
   * show.
   */
  public void cancelHide() {
    controlView.removeCallbacks(hideTimeoutRunnable);
    controlView.removeCallbacks(hideRunnable);
    controlView.removeCallbacks(hideDelayedRunnable);
    controlView.removeCallbacks(hideAfterBufferingRunnable);
  }

  public void scheduleHide() {
    // A hide that is already animating is left alone, and pending hide runnables are not
    // cancelled.
    if (state == STATE_ANIMATING_HIDE) {
      return;
    }
    cancelHide();
    int showTimeoutMs = controlView.getShowTimeoutMs();
    // A timeout of 0 or less leaves nothing scheduled after the cancel, so the controls stay up.
    if (showTimeoutMs > 0) {
      if (!autoHideEnabled) {
        postDelayed(hideTimeoutRunnable, showTimeoutMs);
      } else if (state == STATE_ONLY_PROGRESS_VISIBLE) {
        postDelayed(hideAfterBufferingRunnable, HIDE_PROGRESS_BAR_DELAY_MS);
      } else {
        postDelayed(hideDelayedRunnable, showTimeoutMs);
      }
    }
  }

  /**
   * A null view is ignored. Hiding uses GONE, which frees layout space. Showing uses INVISIBLE for
   * hideable views while overflowHidden is set, which keeps their space without drawing them.
   */
  public void setViewVisibility(@Nullable View view, boolean visible) {
    if (view == null) {
      return;
    }
    if (!visible) {
      view.setVisibility(View.GONE);
      visibleViews.remove(view);
    } else {
      if (overflowHidden && isHideableView(view)) {
        view.setVisibility(View.INVISIBLE);
      } else {
        view.setVisibility(View.VISIBLE);
      }
      if (!visibleViews.contains(view)) {
        visibleViews.add(view);
      }
    }
  }

  /**
   * Records the new state before touching visibility, so any listener that reads state sees the
   * updated value.
   */
  public void setState(int state) {
    int previousState = this.state;
    this.state = state;

    // Entering STATE_NONE_VISIBLE hides the whole control view, and leaving it restores VISIBLE.
    // Other transitions leave the view's visibility alone.
    if (state == STATE_NONE_VISIBLE) {
      controlView.setVisibility(View.GONE);
    } else if (previousState == STATE_NONE_VISIBLE) {
      controlView.setVisibility(View.VISIBLE);
    }
    // Listeners run only on a real change. Iterating a CopyOnWriteArrayList walks a snapshot, so
    // changes to the list during notification don't disturb the loop.
    if (previousState != state) {
      for (ControllerVisibilityListener listener :
          (CopyOnWriteArrayList<ControllerVisibilityListener>) controlView.d) {
        controlView.getVisibility();
        PlayerViewControllerListener handler = (PlayerViewControllerListener) listener;
        handler.host.onControllerVisibilityChanged();
      }
    }
  }

  /**
   * With auto-hide on, the state picks the animation: from hidden, the full show set runs; from
   * progress-only, the partial one runs. The hide timer is then reset.
   */
  public void show() {
    if (autoHideEnabled) {
      switch (state) {
        case STATE_NONE_VISIBLE:
          showAllControlsSet.start();
          scheduleHide();
          break;
        case STATE_ONLY_PROGRESS_VISIBLE:
          showControlsSet.start();
          scheduleHide();
          break;
        case STATE_ANIMATING_HIDE:
          // Records that show() was called during the hide animation, instead of starting a show
          // set over it.
          pendingHide = true;
          scheduleHide();
          break;
        // A show already animating needs neither a restart nor a new timeout.
        case STATE_ANIMATING_SHOW:
          break;
        // STATE_ALL_VISIBLE lands here; the controls are already shown, so only the hide timer is
        // reset.
        default:
          scheduleHide();
          break;
      }
    } else {
      // Without auto-hide, no animation runs and the state jumps straight to all visible.
      setState(STATE_ALL_VISIBLE);
      scheduleHide();
    }
  }
}
