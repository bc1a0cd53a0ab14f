/*
 * Gives typed access to the drama home screen layout, a RelativeLayout root. It holds two
 * ImageViews, a top search row, a NotificationVideoCoverLayout, a SmartRefreshLayout, a tag row
 * with its RecyclerView and count text, a WrapRecyclerView and a StateLayout. inflate builds
 * R.layout.video_drama_home_fragment and hands the root to bind, which finds the ten children by
 * ID and stores them in final fields. bind throws NullPointerException naming the first child it
 * cannot find, so no binding is built with a missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.velrotor.kt.core.resource.layouts.WrapRecyclerView;
import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.NotificationVideoCoverLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VideoDramaHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnToSpin;

  @NonNull
  public final ImageView ivShowBottomCategory;

  @NonNull
  public final LinearLayout llTopSearchLayout;

  @NonNull
  public final NotificationVideoCoverLayout notificationVideoCoverLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTagLayout;

  @NonNull
  public final WrapRecyclerView rvDramaBottom;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final RecyclerView tagRecycleView;

  @NonNull
  public final TextView tvTagNumber;

  /**
   * Private, and bind calls it only after all ten lookups returned non-null views.
   */
  private VideoDramaHomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnToSpin, @NonNull ImageView ivShowBottomCategory,
      @NonNull LinearLayout llTopSearchLayout,
      @NonNull NotificationVideoCoverLayout notificationVideoCoverLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlTagLayout,
      @NonNull WrapRecyclerView rvDramaBottom, @NonNull StateLayout stateLayout,
      @NonNull RecyclerView tagRecycleView, @NonNull TextView tvTagNumber) {
    this.rootView = rootView;
    this.btnToSpin = btnToSpin;
    this.ivShowBottomCategory = ivShowBottomCategory;
    this.llTopSearchLayout = llTopSearchLayout;
    this.notificationVideoCoverLayout = notificationVideoCoverLayout;
    this.refreshLayout = refreshLayout;
    this.rlTagLayout = rlTagLayout;
    this.rvDramaBottom = rvDramaBottom;
    this.stateLayout = stateLayout;
    this.tagRecycleView = tagRecycleView;
    this.tvTagNumber = tvTagNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDramaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDramaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is left to the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_drama_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDramaHomeFragmentBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its ID for the error message.
    int id;
    // Each lookup sets id before searching, so whichever lookup fails leaves its own ID for the
    // message. If the tenth, tvTagNumber, is missing, the nine views already found are discarded
    // and the message names R.id.tvTagNumber.
    missingId: {
      id = R.id.btnToSpin;
      ImageView btnToSpin = ViewBindings.findChildViewById(rootView, id);
      if (btnToSpin == null) {
        break missingId;
      }

      id = R.id.ivShowBottomCategory;
      ImageView ivShowBottomCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBottomCategory == null) {
        break missingId;
      }

      id = R.id.llTopSearchLayout;
      LinearLayout llTopSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopSearchLayout == null) {
        break missingId;
      }

      id = R.id.notificationVideoCoverLayout;
      // The generic lookup is typed by the declared variable. A view with this ID that is of
      // another class fails with ClassCastException at this assignment rather than reaching the
      // null check.
      NotificationVideoCoverLayout notificationVideoCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationVideoCoverLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The library views SmartRefreshLayout and StateLayout are found the same way as the
      // platform views, by ID under rootView.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlTagLayout;
      RelativeLayout rlTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTagLayout == null) {
        break missingId;
      }

      id = R.id.rvDramaBottom;
      WrapRecyclerView rvDramaBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvDramaBottom == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tagRecycleView;
      RecyclerView tagRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecycleView == null) {
        break missingId;
      }

      id = R.id.tvTagNumber;
      TextView tvTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top view is a RelativeLayout.
      return new VideoDramaHomeFragmentBinding((RelativeLayout) rootView, btnToSpin,
          ivShowBottomCategory, llTopSearchLayout, notificationVideoCoverLayout, refreshLayout,
          rlTagLayout, rvDramaBottom, stateLayout, tagRecycleView, tvTagNumber);
    }
    // Reached only through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
