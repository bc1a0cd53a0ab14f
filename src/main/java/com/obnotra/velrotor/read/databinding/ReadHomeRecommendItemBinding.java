/*
 * Gives typed access to the views of one recommended-book item, either by inflating the layout or
 * by wrapping a view that is already inflated. Both inflate overloads end in bind. bind finds the
 * cover image and the two text views by id and casts the root to LinearLayout, and
 * llItemParentView is that same root object rather than a child. If any lookup fails, bind throws,
 * so it never returns an instance with a null field.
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

public final class ReadHomeRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bookCoverImg;

  @NonNull
  public final LinearLayout llItemParentView;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  private ReadHomeRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bookCoverImg, @NonNull LinearLayout llItemParentView,
      @NonNull TextView tvBookDesc, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.bookCoverImg = bookCoverImg;
    this.llItemParentView = llItemParentView;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHomeRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. Attaching is a
    // separate step, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.read_home_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHomeRecommendItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bookCoverImg;
      ShapeableImageView bookCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverImg == null) {
        break missingId;
      }

      // Because the root doubles as the item parent view, the layout root must be a LinearLayout.
      // Any other root type throws ClassCastException, not the missing-id exception.
      LinearLayout llItemParentView = (LinearLayout) rootView;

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

      return new ReadHomeRecommendItemBinding((LinearLayout) rootView, bookCoverImg,
          llItemParentView, tvBookDesc, tvBookName);
    }
    // Reached only through a break, with id holding the first lookup that failed. If both text
    // views are missing, the message names tvBookDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
