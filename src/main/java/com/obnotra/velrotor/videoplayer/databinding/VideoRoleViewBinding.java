/*
 * Gives typed access to the two views of the video_role_view layout: a ShapeableImageView and a
 * TextView under a LinearLayout root. inflate builds the tree detached and passes its root to
 * bind, which resolves both ids or throws with the name of the missing one.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoRoleViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this field is always that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView roleImage;

  @NonNull
  public final TextView tvRoleName;

  private VideoRoleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView roleImage, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.roleImage = roleImage;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRoleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRoleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root that bind
    // expects; the root is added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.video_role_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRoleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // roleImage is checked before tvRoleName, so when both are absent the error names roleImage.
    missingId: {
      id = R.id.roleImage;
      ShapeableImageView roleImage = ViewBindings.findChildViewById(rootView, id);
      if (roleImage == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      return new VideoRoleViewBinding((LinearLayout) rootView, roleImage, tvRoleName);
    }
    // This point is reached only after a break, and id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
