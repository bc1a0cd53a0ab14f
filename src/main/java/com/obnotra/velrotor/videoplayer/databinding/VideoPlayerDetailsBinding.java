/*
 * Wraps the video_player_details layout, holding typed references to four required child views
 * under a RelativeLayout root. Both inflate overloads funnel into bind. bind resolves the children
 * by id in declaration order and throws a NullPointerException naming the first absent id instead
 * of returning a partial binding.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.widgets.ControllableViewPager;
import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.CoinAnimationLayout;
import com.obnotra.velrotor.videoplayer.widget.VideoLotteryCustomView;
import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView;

public final class VideoPlayerDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoinAnimationLayout coinAnimationLayout;

  @NonNull
  public final VideoLotteryCustomView lotteryWebView;

  @NonNull
  public final VipPromotionPageView subscriptionPageView;

  @NonNull
  public final ControllableViewPager viewPager;

  /**
   * Reachable only through bind, so each stored view has already passed its null check.
   */
  private VideoPlayerDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CoinAnimationLayout coinAnimationLayout,
      @NonNull VideoLotteryCustomView lotteryWebView,
      @NonNull VipPromotionPageView subscriptionPageView,
      @NonNull ControllableViewPager viewPager) {
    this.rootView = rootView;
    this.coinAnimationLayout = coinAnimationLayout;
    this.lotteryWebView = lotteryWebView;
    this.subscriptionPageView = subscriptionPageView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent while still returning the root itself.
    View root = inflater.inflate(R.layout.video_player_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With four lookups, a tree lacking both lotteryWebView and viewPager reports lotteryWebView,
    // since the block exits at the first failure.
    missingId: {
      id = R.id.coinAnimationLayout;
      CoinAnimationLayout coinAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinAnimationLayout == null) {
        break missingId;
      }

      id = R.id.lotteryWebView;
      VideoLotteryCustomView lotteryWebView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryWebView == null) {
        break missingId;
      }

      id = R.id.subscriptionPageView;
      VipPromotionPageView subscriptionPageView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPageView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Each view found must be an instance of the declared type, here ControllableViewPager, or
      // the assignment throws a ClassCastException before any null check.
      ControllableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; the cast fails otherwise.
      return new VideoPlayerDetailsBinding((RelativeLayout) rootView, coinAnimationLayout,
          lotteryWebView, subscriptionPageView, viewPager);
    }
    // Reached only through a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
