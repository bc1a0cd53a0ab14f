/*
 * Binds the video_home_top_itemview layout: a LinearLayout root with six children, namely an image
 * container, four TextViews and a ShapeableImageView. Both inflate overloads end in bind, which
 * resolves each child in a fixed order and builds the binding only if all are found. It differs
 * from the bot item binding by its LinearLayout root, an RelativeLayout image container and an
 * extra tvNumber text.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoHomeTopItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlImageParentView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvVideoCategoryName;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ShapeableImageView videoImage;

  private VideoHomeTopItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlImageParentView, @NonNull TextView tvNumber,
      @NonNull TextView tvTagName, @NonNull TextView tvVideoCategoryName,
      @NonNull TextView tvVideoName, @NonNull ShapeableImageView videoImage) {
    this.rootView = rootView;
    this.rlImageParentView = rlImageParentView;
    this.tvNumber = tvNumber;
    this.tvTagName = tvTagName;
    this.tvVideoCategoryName = tvVideoCategoryName;
    this.tvVideoName = tvVideoName;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeTopItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeTopItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Passing a parent here only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.video_home_top_itemview, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeTopItemviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookups run as rlImageParentView, tvNumber, tvTagName, tvVideoCategoryName, tvVideoName,
    // videoImage. The first null one stops the search. For example, if tvNumber and videoImage are
    // both missing, the exception names tvNumber.
    missingId: {
      id = R.id.rlImageParentView;
      RelativeLayout rlImageParentView = ViewBindings.findChildViewById(rootView, id);
      if (rlImageParentView == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.tvVideoCategoryName;
      TextView tvVideoCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCategoryName == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ShapeableImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new VideoHomeTopItemviewBinding((LinearLayout) rootView, rlImageParentView, tvNumber,
          tvTagName, tvVideoCategoryName, tvVideoName, videoImage);
    }
    // Reached only by a break. getResourceName turns the stored id into the resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
