/*
 * Binds video_dialog_select_node_view, whose LinearLayout root contains an ImageView, a
 * SmartTabLayout and a ViewPager. inflate produces the tree and passes it to bind, which resolves
 * the three children by id in order. The binding is constructed only when all three are present;
 * otherwise bind throws with the first missing view's resource name. The tab layout and the pager
 * are exposed as separate fields, and this class does not connect them to each other.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obnotra.velrotor.videoplayer.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class VideoDialogSelectNodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private VideoDialogSelectNodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull SmartTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogSelectNodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogSelectNodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so bind always sees its own root; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.video_dialog_select_node_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogSelectNodeViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // Checked in the order iv_close, tabLayout, viewPager. For example, a layout lacking only
    // viewPager passes the first two lookups and then reports viewPager.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The result is assigned as androidx ViewPager, so a view with this id but another class
      // throws ClassCastException here.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new VideoDialogSelectNodeViewBinding((LinearLayout) rootView, ivClose, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
