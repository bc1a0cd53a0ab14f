/*
 * Gives typed access to the views of the video_home_bot_itemview layout: a RelativeLayout root
 * plus five children held in final fields. Both inflate overloads end in bind, which looks up each
 * child once in a fixed order and builds the instance. The binding stays tied to the one view tree
 * it was built from.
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

public final class VideoHomeBotItemviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llItemParentView;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvVideoCategoryName;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ShapeableImageView videoImage;

  private VideoHomeBotItemviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llItemParentView, @NonNull TextView tvTagName,
      @NonNull TextView tvVideoCategoryName, @NonNull TextView tvVideoName,
      @NonNull ShapeableImageView videoImage) {
    this.rootView = rootView;
    this.llItemParentView = llItemParentView;
    this.tvTagName = tvTagName;
    this.tvVideoCategoryName = tvVideoCategoryName;
    this.tvVideoName = tvVideoName;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeBotItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeBotItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, not the parent, while a non-null
    // parent still supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.video_home_bot_itemview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeBotItemviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The first lookup that returns null breaks out with id still holding that child's id. For
    // example, if tvTagName and videoImage are both absent, the message names tvTagName because it
    // is checked first.
    missingId: {
      id = R.id.llItemParentView;
      LinearLayout llItemParentView = ViewBindings.findChildViewById(rootView, id);
      if (llItemParentView == null) {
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

      // The layout's root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new VideoHomeBotItemviewBinding((RelativeLayout) rootView, llItemParentView, tvTagName,
          tvVideoCategoryName, tvVideoName, videoImage);
    }
    // This is reached only by a break, and getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
