/*
 * Binds video_details_similar_itemview, whose LinearLayout root holds two RelativeLayouts, three
 * TextViews, an ImageView and a ShapeableImageView. inflate creates the tree, optionally adds it
 * to a parent, and passes it to bind. bind finds the seven children by id in order and builds the
 * instance, or throws with the first absent view's resource name.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoDetailsSimilarItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final RelativeLayout rlImageParentView;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvVideoCategoryName;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ShapeableImageView videoImage;

  /**
   * Only bind calls this, after all seven views are found, so no argument is null.
   */
  private VideoDetailsSimilarItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFavorite, @NonNull RelativeLayout rlFavorite,
      @NonNull RelativeLayout rlImageParentView, @NonNull TextView tvTagName,
      @NonNull TextView tvVideoCategoryName, @NonNull TextView tvVideoName,
      @NonNull ShapeableImageView videoImage) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.rlFavorite = rlFavorite;
    this.rlImageParentView = rlImageParentView;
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
  public static VideoDetailsSimilarItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller receives a detached root and must add it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsSimilarItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is this layout's root; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.video_details_similar_itemview, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsSimilarItemviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order shown. For example, if rlFavorite and videoImage are both absent,
    // id holds R.id.rlFavorite at the break and videoImage is never searched.
    missingId: {
      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.rlFavorite;
      RelativeLayout rlFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rlFavorite == null) {
        break missingId;
      }

      id = R.id.rlImageParentView;
      RelativeLayout rlImageParentView = ViewBindings.findChildViewById(rootView, id);
      if (rlImageParentView == null) {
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
      // The result is stored as ShapeableImageView, so a view with this id but another class
      // throws ClassCastException instead of reaching the missing-view message.
      ShapeableImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new VideoDetailsSimilarItemviewBinding((LinearLayout) rootView, ivFavorite, rlFavorite,
          rlImageParentView, tvTagName, tvVideoCategoryName, tvVideoName, videoImage);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
