/*
 * Inflates the layout R.layout.home_history_item_view, or takes a view already inflated from it,
 * and holds typed references to its FrameLayout root and seven child views. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order and calls the private constructor
 * only after all seven are found. A missing child stops the lookup and raises a
 * NullPointerException that names that id.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.home.R;

public final class HomeHistoryItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final RelativeLayout rlSelectLayout;

  @NonNull
  public final TextView tvCurrentPos;

  @NonNull
  public final TextView tvShortTag;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final ShapeableImageView videoImage;

  /**
   * Private, so every instance comes from bind, which has already found each argument under
   * rootView.
   */
  private HomeHistoryItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelectStatus,
      @NonNull RelativeLayout rlSelectLayout, @NonNull TextView tvCurrentPos,
      @NonNull TextView tvShortTag, @NonNull TextView tvTagName, @NonNull TextView tvVideoTitle,
      @NonNull ShapeableImageView videoImage) {
    this.rootView = rootView;
    this.ivSelectStatus = ivSelectStatus;
    this.rlSelectLayout = rlSelectLayout;
    this.tvCurrentPos = tvCurrentPos;
    this.tvShortTag = tvShortTag;
    this.tvTagName = tvTagName;
    this.tvVideoTitle = tvVideoTitle;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes produce no layout params, and nothing is
   * attached.
   */
  @NonNull
  public static HomeHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate even when attaching, because true would return the
   * parent instead of the inflated root that bind needs. The parent still supplies layout params.
   * If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static HomeHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_history_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHistoryItemViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Only the first missing id in this order is reported. For example, if tvCurrentPos and
    // videoImage are both absent, the message names tvCurrentPos, because the break happens before
    // videoImage is looked up.
    missingId: {
      id = R.id.ivSelectStatus;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.rlSelectLayout;
      RelativeLayout rlSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentPos;
      TextView tvCurrentPos = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPos == null) {
        break missingId;
      }

      id = R.id.tv_short_tag;
      TextView tvShortTag = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTag == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ShapeableImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new HomeHistoryItemViewBinding((FrameLayout) rootView, ivSelectStatus, rlSelectLayout,
          tvCurrentPos, tvShortTag, tvTagName, tvVideoTitle, videoImage);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:id/entry name.
    // getResourceName itself throws Resources.NotFoundException for an id the resources don't
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
