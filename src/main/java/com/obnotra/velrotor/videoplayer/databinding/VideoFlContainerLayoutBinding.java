/*
 * Binds the video container layout, a FrameLayout root with an inner FrameLayout and a cover
 * ImageView. inflate creates R.layout.video_fl_container_layout and calls bind, which finds both
 * children by ID. The same two IDs are also looked up by the player item binding, but each bind
 * searches only under the root it is given.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoFlContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoFlContainer;

  @NonNull
  public final ImageView videoIvCover;

  /**
   * Private, and reached only from bind after both lookups succeeded.
   */
  private VideoFlContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoFlContainer, @NonNull ImageView videoIvCover) {
    this.rootView = rootView;
    this.videoFlContainer = videoFlContainer;
    this.videoIvCover = videoIvCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFlContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFlContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and attaching is done by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_fl_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFlContainerLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its ID for the error message.
    int id;
    // The first failed lookup breaks out. If video_fl_container is missing, video_iv_cover is not
    // searched and the message names video_fl_container.
    missingId: {
      id = R.id.video_fl_container;
      FrameLayout videoFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFlContainer == null) {
        break missingId;
      }

      id = R.id.video_iv_cover;
      ImageView videoIvCover = ViewBindings.findChildViewById(rootView, id);
      if (videoIvCover == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the top view is not a FrameLayout.
      return new VideoFlContainerLayoutBinding((FrameLayout) rootView, videoFlContainer,
          videoIvCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
