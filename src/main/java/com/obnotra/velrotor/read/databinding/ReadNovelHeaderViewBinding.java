/*
 * Wraps the read_novel_header_view layout, whose top-level view is a ReadHomeRankingListLayout, so
 * getRoot and homeRankingLayout return the same object. Both inflate overloads end in bind, which
 * only checks for null and casts the view it is given. The binding holds nothing beyond these two
 * references.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.widget.ReadHomeRankingListLayout;

public final class ReadNovelHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ReadHomeRankingListLayout rootView;

  @NonNull
  public final ReadHomeRankingListLayout homeRankingLayout;

  private ReadNovelHeaderViewBinding(@NonNull ReadHomeRankingListLayout rootView,
      @NonNull ReadHomeRankingListLayout homeRankingLayout) {
    this.rootView = rootView;
    this.homeRankingLayout = homeRankingLayout;
  }

  @Override
  @NonNull
  public ReadHomeRankingListLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadNovelHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadNovelHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params suited to parent
    // without adding the view. Adding happens next only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.read_novel_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadNovelHeaderViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the root is the named view, and the cast fails with
    // ClassCastException if the layout's top view is of another type.
    ReadHomeRankingListLayout homeRankingLayout = (ReadHomeRankingListLayout) rootView;

    return new ReadNovelHeaderViewBinding((ReadHomeRankingListLayout) rootView, homeRankingLayout);
  }
}
