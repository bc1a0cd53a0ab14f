/*
 * Binds R.layout.home_like_item_view, a FrameLayout root with five TextViews and a
 * ShapeableImageView. inflate creates the view tree and delegates to bind. bind resolves the six
 * children by id in order and throws a NullPointerException carrying the first missing resource
 * name. A successful result holds only final references.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.home.R;

public final class HomeLikeItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEp;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvShortTag;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final ShapeableImageView videoImage;

  /**
   * Only bind calls this, after it has confirmed that every view is non-null.
   */
  private HomeLikeItemViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEp,
      @NonNull TextView tvLikeNum, @NonNull TextView tvShortTag, @NonNull TextView tvTagName,
      @NonNull TextView tvVideoTitle, @NonNull ShapeableImageView videoImage) {
    this.rootView = rootView;
    this.tvEp = tvEp;
    this.tvLikeNum = tvLikeNum;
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
   * Without a parent, the root's XML layout attributes produce no layout params, and nothing is
   * attached.
   */
  @NonNull
  public static HomeLikeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false because true would make inflate return the parent instead of the
   * FrameLayout that bind casts. Attaching instead goes through addView, so attachToParent true
   * with a null parent throws a NullPointerException.
   */
  @NonNull
  public static HomeLikeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_like_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLikeItemViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Lookups run from tvEp first to videoImage last. For example, with tv_like_num and videoImage
    // both absent, id is left at R.id.tv_like_num and that name is reported.
    missingId: {
      id = R.id.tvEp;
      TextView tvEp = ViewBindings.findChildViewById(rootView, id);
      if (tvEp == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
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

      // This cast requires a FrameLayout root; any other root throws a ClassCastException.
      return new HomeLikeItemViewBinding((FrameLayout) rootView, tvEp, tvLikeNum, tvShortTag,
          tvTagName, tvVideoTitle, videoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
