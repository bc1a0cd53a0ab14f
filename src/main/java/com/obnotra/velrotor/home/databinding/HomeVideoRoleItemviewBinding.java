/*
 * Binds a layout whose only view is a ShapeableImageView, exposed as roleImg and also returned
 * from getRoot. Inflation hands the new view to bind, which rejects null and casts it.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.home.R;

public final class HomeVideoRoleItemviewBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView roleImg;

  private HomeVideoRoleItemviewBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView roleImg) {
    this.rootView = rootView;
    this.roleImg = roleImg;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoRoleItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoRoleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned unattached so bind can cast it. The parent, if given, still
    // provides layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_video_role_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoRoleItemviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // roleImg and rootView refer to the same object, so changes made through either field affect
    // one view.
    ShapeableImageView roleImg = (ShapeableImageView) rootView;

    return new HomeVideoRoleItemviewBinding((ShapeableImageView) rootView, roleImg);
  }
}
