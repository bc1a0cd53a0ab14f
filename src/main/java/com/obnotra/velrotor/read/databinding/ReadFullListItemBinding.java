/*
 * Binds a full-list row layout with a LinearLayout root, a ShapeableImageView for the cover and
 * three TextViews. inflate creates the row from its layout resource and passes the root to bind.
 * bind looks up the four children by id in a fixed order and builds an immutable binding, or
 * throws naming the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.read.R;

public final class ReadFullListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bookCoverImg;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvRanNumber;

  private ReadFullListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bookCoverImg, @NonNull TextView tvBookDesc,
      @NonNull TextView tvBookName, @NonNull TextView tvRanNumber) {
    this.rootView = rootView;
    this.bookCoverImg = bookCoverImg;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvRanNumber = tvRanNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFullListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container and stays detached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFullListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row's layout params match a container such as a list, while attach
    // false leaves attachment to the check below.
    View root = inflater.inflate(R.layout.read_full_list_item, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFullListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // The lookups run cover image, description, name, then tvRanNumber. If only tvRanNumber is
    // absent, the first three succeed and the message names R.id.tvRanNumber.
    missingId: {
      id = R.id.bookCoverImg;
      // findChildViewById's generic result is cast at this assignment, so the view under
      // bookCoverImg must be a ShapeableImageView or this throws ClassCastException.
      ShapeableImageView bookCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverImg == null) {
        break missingId;
      }

      id = R.id.tvBookDesc;
      TextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvRanNumber;
      TextView tvRanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRanNumber == null) {
        break missingId;
      }

      // The root is cast after all four lookups succeed, so a root that is not a LinearLayout
      // fails here rather than with the missing-view message.
      return new ReadFullListItemBinding((LinearLayout) rootView, bookCoverImg, tvBookDesc,
          tvBookName, tvRanNumber);
    }
    // getResourceName converts the int id into its "package:id/entry" form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
