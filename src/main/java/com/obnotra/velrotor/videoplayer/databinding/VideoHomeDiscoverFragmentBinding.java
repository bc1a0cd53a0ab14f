/*
 * Binds the video_home_discover_fragment layout and exposes its RelativeLayout root and fourteen
 * child views as final fields. These children are a RecyclerView, ad container, overlay and
 * progress views, title-bar buttons and texts, a StateLayout, and two custom widget views. The
 * no-parent inflate delegates to the three-argument inflate, which inflates without attaching,
 * optionally adds the root to the parent, then hands it to bind. bind resolves every child before
 * constructing, so a returned binding never holds a null field. It fails as soon as one child is
 * absent.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.VideoLotteryCustomView;
import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView;

public final class VideoHomeDiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView discoverRv;

  @NonNull
  public final FrameLayout imaAdContainer;

  @NonNull
  public final ProgressBar imaAdLoadingProgress;

  @NonNull
  public final FrameLayout imaAdOverlay;

  @NonNull
  public final ImageView ivSubtitleSwitch;

  @NonNull
  public final LinearLayout llPlayTitleBar;

  @NonNull
  public final VideoLotteryCustomView lotteryWebView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final VipPromotionPageView subscriptionPageView;

  @NonNull
  public final ImageButton videoBtnBack;

  @NonNull
  public final ImageButton videoBtnTitleMore;

  @NonNull
  public final LinearLayout videoLlSpeed;

  @NonNull
  public final TextView videoTvSpeed;

  @NonNull
  public final TextView videoTvTitle;

  /**
   * Only bind calls this constructor, after each argument has been checked for null.
   */
  private VideoHomeDiscoverFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView discoverRv, @NonNull FrameLayout imaAdContainer,
      @NonNull ProgressBar imaAdLoadingProgress, @NonNull FrameLayout imaAdOverlay,
      @NonNull ImageView ivSubtitleSwitch, @NonNull LinearLayout llPlayTitleBar,
      @NonNull VideoLotteryCustomView lotteryWebView, @NonNull StateLayout stateLayout,
      @NonNull VipPromotionPageView subscriptionPageView, @NonNull ImageButton videoBtnBack,
      @NonNull ImageButton videoBtnTitleMore, @NonNull LinearLayout videoLlSpeed,
      @NonNull TextView videoTvSpeed, @NonNull TextView videoTvTitle) {
    this.rootView = rootView;
    this.discoverRv = discoverRv;
    this.imaAdContainer = imaAdContainer;
    this.imaAdLoadingProgress = imaAdLoadingProgress;
    this.imaAdOverlay = imaAdOverlay;
    this.ivSubtitleSwitch = ivSubtitleSwitch;
    this.llPlayTitleBar = llPlayTitleBar;
    this.lotteryWebView = lotteryWebView;
    this.stateLayout = stateLayout;
    this.subscriptionPageView = subscriptionPageView;
    this.videoBtnBack = videoBtnBack;
    this.videoBtnTitleMore = videoBtnTitleMore;
    this.videoLlSpeed = videoLlSpeed;
    this.videoTvSpeed = videoTvSpeed;
    this.videoTvTitle = videoTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeDiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent.
    // The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.video_home_discover_fragment, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeDiscoverFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The fourteen lookups run in declaration order, and each one sets id before searching. A null
    // result breaks out at once and skips the rest. For example, if discoverRv is missing, none of
    // the later views are looked up and the message names discoverRv.
    missingId: {
      id = R.id.discoverRv;
      RecyclerView discoverRv = ViewBindings.findChildViewById(rootView, id);
      if (discoverRv == null) {
        break missingId;
      }

      id = R.id.imaAdContainer;
      FrameLayout imaAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (imaAdContainer == null) {
        break missingId;
      }

      id = R.id.imaAdLoadingProgress;
      ProgressBar imaAdLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (imaAdLoadingProgress == null) {
        break missingId;
      }

      id = R.id.imaAdOverlay;
      FrameLayout imaAdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imaAdOverlay == null) {
        break missingId;
      }

      id = R.id.ivSubtitleSwitch;
      ImageView ivSubtitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleSwitch == null) {
        break missingId;
      }

      id = R.id.llPlayTitleBar;
      LinearLayout llPlayTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llPlayTitleBar == null) {
        break missingId;
      }

      id = R.id.lotteryWebView;
      VideoLotteryCustomView lotteryWebView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryWebView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionPageView;
      VipPromotionPageView subscriptionPageView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPageView == null) {
        break missingId;
      }

      // From here on the resource ids use underscores while the fields use camel case. Renaming a
      // field does not change which id is looked up.
      id = R.id.video_btn_back;
      ImageButton videoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnBack == null) {
        break missingId;
      }

      id = R.id.video_btn_title_more;
      ImageButton videoBtnTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnTitleMore == null) {
        break missingId;
      }

      id = R.id.video_ll_speed;
      LinearLayout videoLlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoLlSpeed == null) {
        break missingId;
      }

      id = R.id.video_tv_speed;
      TextView videoTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoTvSpeed == null) {
        break missingId;
      }

      id = R.id.video_tv_title;
      TextView videoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws a ClassCastException here.
      return new VideoHomeDiscoverFragmentBinding((RelativeLayout) rootView, discoverRv,
          imaAdContainer, imaAdLoadingProgress, imaAdOverlay, ivSubtitleSwitch, llPlayTitleBar,
          lotteryWebView, stateLayout, subscriptionPageView, videoBtnBack, videoBtnTitleMore,
          videoLlSpeed, videoTvSpeed, videoTvTitle);
    }
    // After a break, id is the first child not found. getResourceName turns it into the full
    // resource name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
