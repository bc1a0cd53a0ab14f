/*
 * Ties the category item layout to typed fields. Both inflate overloads end in bind, which looks
 * up the two required children by ID and wraps them with the root, so a missing child fails the
 * same way whichever entry point is used.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

/**
 * Typed handle on R.layout.video_category_item_layout: a LinearLayout root with the category name
 * and the list of its sub categories.
 */
public final class VideoCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subCategory;

  @NonNull
  public final TextView tvCategoryName;

  private VideoCategoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subCategory, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.subCategory = subCategory;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself afterwards, so the call returns the
    // layout root rather than the parent, and bind needs that root as its LinearLayout.
    View root = inflater.inflate(R.layout.video_category_item_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null despite its
      // @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCategoryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // child that was not found.
    missingId: {
      id = R.id.subCategory;
      RecyclerView subCategory = ViewBindings.findChildViewById(rootView, id);
      if (subCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and any other root throws
      // ClassCastException here.
      return new VideoCategoryItemLayoutBinding((LinearLayout) rootView, subCategory, tvCategoryName);
    }
    // Turns the ID into its resource name for the message, in the form package:id/subCategory when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
