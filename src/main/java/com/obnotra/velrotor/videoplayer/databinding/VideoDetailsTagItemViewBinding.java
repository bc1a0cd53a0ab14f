/*
 * Binds video_details_tag_item_view, a ConstraintLayout root with one TextView, tvCategoryName.
 * inflate builds the tree, and bind fetches the single child or throws naming its id.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoDetailsTagItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCategoryName;

  private VideoDetailsTagItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the view passed to bind is
    // the layout's root and not the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.video_details_tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsTagItemViewBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the null check throws directly with
    // the resource name of tvCategoryName.
    int id = R.id.tvCategoryName;
    TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
    if (tvCategoryName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires rootView to be a ConstraintLayout, otherwise it throws ClassCastException.
    return new VideoDetailsTagItemViewBinding((ConstraintLayout) rootView, tvCategoryName);
  }
}
