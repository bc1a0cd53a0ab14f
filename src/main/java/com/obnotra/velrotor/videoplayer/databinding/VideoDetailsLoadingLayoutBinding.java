/*
 * Binds video_details_loading_layout, a RelativeLayout root holding a FrameLayout and an
 * ImageButton. inflate builds the tree, and bind finds both children by id or throws, naming the
 * first one that is absent.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoDetailsLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoLoading;

  @NonNull
  public final ImageButton videoBack;

  private VideoDetailsLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoLoading, @NonNull ImageButton videoBack) {
    this.rootView = rootView;
    this.flVideoLoading = flVideoLoading;
    this.videoBack = videoBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that bind receives the layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.video_details_loading_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsLoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // flVideoLoading is checked before videoBack; if both are missing, the message names
    // fl_video_loading only.
    missingId: {
      id = R.id.fl_video_loading;
      FrameLayout flVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (flVideoLoading == null) {
        break missingId;
      }

      id = R.id.video_back;
      ImageButton videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, which throws ClassCastException if bind was given
      // a view of another type.
      return new VideoDetailsLoadingLayoutBinding((RelativeLayout) rootView, flVideoLoading,
          videoBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
