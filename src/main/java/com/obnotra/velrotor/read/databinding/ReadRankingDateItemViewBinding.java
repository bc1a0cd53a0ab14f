/*
 * Binds the read_ranking_date_item_view layout, a RelativeLayout holding a ShapeableImageView and
 * three TextViews. inflate creates the view and hands it to bind, which looks up each child by id
 * in a fixed order and builds the binding only once all four are found. The first missing id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.read.R;

public final class ReadRankingDateItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView bookCoverImg;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookRankingNum;

  @NonNull
  public final TextView tvBookViewNum;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ReadRankingDateItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView bookCoverImg, @NonNull TextView tvBookName,
      @NonNull TextView tvBookRankingNum, @NonNull TextView tvBookViewNum) {
    this.rootView = rootView;
    this.bookCoverImg = bookCoverImg;
    this.tvBookName = tvBookName;
    this.tvBookRankingNum = tvBookRankingNum;
    this.tvBookViewNum = tvBookViewNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRankingDateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRankingDateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; the addView
    // below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.read_ranking_date_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRankingDateItemViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block acts as a single exit: a failed lookup breaks out with id still set to
    // that lookup's id, skipping the constructor call.
    missingId: {
      id = R.id.bookCoverImg;
      ShapeableImageView bookCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverImg == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBookRankingNum;
      TextView tvBookRankingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookRankingNum == null) {
        break missingId;
      }

      id = R.id.tvBookViewNum;
      TextView tvBookViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookViewNum == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast assumes the layout's top view
      // is a RelativeLayout.
      return new ReadRankingDateItemViewBinding((RelativeLayout) rootView, bookCoverImg, tvBookName,
          tvBookRankingNum, tvBookViewNum);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tvBookName
    // is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
