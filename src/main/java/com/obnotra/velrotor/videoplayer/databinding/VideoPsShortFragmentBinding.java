/*
 * Wraps the video_ps_short_fragment layout so callers reach its twelve child views through typed
 * final fields instead of repeated id lookups. The inflate overloads create the view tree and hand
 * its root to bind, which is the only path to an instance. bind looks up each required id under
 * the root in a fixed order. It either builds the binding with every view found or throws naming
 * the first id it could not find. getRoot returns the top FrameLayout for the caller to place on
 * screen.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.layouts.StatusLayoutView;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoPsShortFragmentBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree; bind casts it to FrameLayout, so a layout whose root is
   * another view type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomViewContainer;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivSubtitleSwitch;

  @NonNull
  public final LinearLayout llPlayTitleBar;

  /**
   * This field has the project's own StatusLayoutView type, so the lookup in bind casts the found
   * view to that class; the layout must declare it under this id.
   */
  @NonNull
  public final StatusLayoutView statusLayoutView;

  @NonNull
  public final ImageButton videoBtnBack;

  @NonNull
  public final ImageButton videoBtnTitleMore;

  @NonNull
  public final LinearLayout videoLlSpeed;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final TextView videoTvSpeed;

  @NonNull
  public final TextView videoTvTitle;

  /**
   * The constructor is private so bind is the only way in; by the time it runs, each argument has
   * been checked as non-null.
   */
  private VideoPsShortFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomViewContainer, @NonNull FrameLayout flLoading,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivSubtitleSwitch,
      @NonNull LinearLayout llPlayTitleBar, @NonNull StatusLayoutView statusLayoutView,
      @NonNull ImageButton videoBtnBack, @NonNull ImageButton videoBtnTitleMore,
      @NonNull LinearLayout videoLlSpeed, @NonNull ProgressBar videoProgressBar,
      @NonNull TextView videoTvSpeed, @NonNull TextView videoTvTitle) {
    this.rootView = rootView;
    this.bottomViewContainer = bottomViewContainer;
    this.flLoading = flLoading;
    this.fragmentContainer = fragmentContainer;
    this.ivSubtitleSwitch = ivSubtitleSwitch;
    this.llPlayTitleBar = llPlayTitleBar;
    this.statusLayoutView = statusLayoutView;
    this.videoBtnBack = videoBtnBack;
    this.videoBtnTitleMore = videoBtnTitleMore;
    this.videoLlSpeed = videoLlSpeed;
    this.videoProgressBar = videoProgressBar;
    this.videoTvSpeed = videoTvSpeed;
    this.videoTvTitle = videoTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPsShortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate ignores the root's layout_ attributes and returns the view detached,
    // so the caller supplies layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPsShortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs. A given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.video_ps_short_fragment, parent, false);
    // attachToParent true requires a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPsShortFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view in
    // this order. For example, if bottom_view_container is present but fl_loading is not, the
    // block stops at fl_loading and later ids are never checked.
    missingId: {
      id = R.id.bottom_view_container;
      FrameLayout bottomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewContainer == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      id = R.id.statusLayoutView;
      StatusLayoutView statusLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (statusLayoutView == null) {
        break missingId;
      }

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

      id = R.id.video_progress_bar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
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

      // This line is reached only when all twelve lookups succeeded; the cast fixes the root type
      // to FrameLayout.
      return new VideoPsShortFragmentBinding((FrameLayout) rootView, bottomViewContainer, flLoading,
          fragmentContainer, ivSubtitleSwitch, llPlayTitleBar, statusLayoutView, videoBtnBack,
          videoBtnTitleMore, videoLlSpeed, videoProgressBar, videoTvSpeed, videoTvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/fl_loading rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
