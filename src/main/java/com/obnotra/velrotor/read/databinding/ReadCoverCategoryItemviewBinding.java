/*
 * Binds a category item view whose LinearLayout root holds one TextView for the category name.
 * inflate builds the view from its layout resource and then calls bind. bind resolves the single
 * child by id and either returns the binding or throws, naming the missing id.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;

public final class ReadCoverCategoryItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategoryName;

  private ReadCoverCategoryItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadCoverCategoryItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a container, so it has no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadCoverCategoryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the attach step below is controlled by attachToParent
    // alone. parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.read_cover_category_itemview, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadCoverCategoryItemviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // There is only one lookup, so a break always leaves id equal to R.id.tvCategoryName.
    missingId: {
      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds. A non-LinearLayout root that contains the
      // child throws ClassCastException here.
      return new ReadCoverCategoryItemviewBinding((LinearLayout) rootView, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
