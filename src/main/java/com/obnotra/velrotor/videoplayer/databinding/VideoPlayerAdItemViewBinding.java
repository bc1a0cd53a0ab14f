/*
 * Gives typed access to the views of the video_player_ad_item_view layout: a ConstraintLayout root
 * holding a loading ProgressBar and a FrameLayout container. inflate creates the layout and passes
 * its root to bind. bind looks up both children by id and returns a binding only when both are
 * found; otherwise it throws NullPointerException naming the first missing id. The private
 * constructor sets each final field once, so callers reach these views only through a binding from
 * inflate or bind.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoPlayerAdItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar adLoading;

  @NonNull
  public final FrameLayout adViewContainer;

  private VideoPlayerAdItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar adLoading, @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.adLoading = adLoading;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerAdItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerAdItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_ad_item_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerAdItemViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      // ad_loading is checked first, so when both children are missing the message names
      // ad_loading.
      id = R.id.ad_loading;
      ProgressBar adLoading = ViewBindings.findChildViewById(rootView, id);
      if (adLoading == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      // A child with this id that is not a FrameLayout gives ClassCastException at this assignment
      // rather than a null result.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after
      // both lookups succeeded.
      return new VideoPlayerAdItemViewBinding((ConstraintLayout) rootView, adLoading,
          adViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
