/*
 * Gives typed access to the views of the video_notification_video_cover_layout layout, whose
 * RelativeLayout root holds a close image and a ShapeableImageView cover. bind checks the close
 * image, then casts the root, then checks the cover, throwing on the first failure. The
 * rlCoverLayout field is not looked up; it is the root itself. inflate builds the layout and
 * forwards its root to bind.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoNotificationVideoCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlCoverLayout;

  @NonNull
  public final ShapeableImageView videoCover;

  private VideoNotificationVideoCoverLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlCoverLayout,
      @NonNull ShapeableImageView videoCover) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlCoverLayout = rlCoverLayout;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNotificationVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoNotificationVideoCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root to it is left to the explicit step
    // below.
    View root = inflater.inflate(R.layout.video_notification_video_cover_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoNotificationVideoCoverLayoutBinding bind(@NonNull View rootView) {
    // iv_close is checked before the root is cast. A missing close image is therefore reported
    // even when the root has the wrong class.
    int id = R.id.iv_close;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // From here, a root that is not a RelativeLayout throws ClassCastException before video_cover
    // is looked up.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    // rlCoverLayout is the same object as rootView_, so both fields of the binding refer to the
    // root.
    RelativeLayout rlCoverLayout = (RelativeLayout) rootView;

    // id is reused so that the message below names video_cover when only the cover is missing.
    id = R.id.video_cover;
    ShapeableImageView videoCover = ViewBindings.findChildViewById(rootView, id);
    if (videoCover == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView_ and rlCoverLayout are the same RelativeLayout, passed once for each field.
    return new VideoNotificationVideoCoverLayoutBinding(rootView_, ivClose, rlCoverLayout,
        videoCover);
  }
}
