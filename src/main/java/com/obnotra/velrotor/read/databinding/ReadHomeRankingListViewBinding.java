/*
 * Binds the home ranking list view: a LinearLayout root holding an ImageView, two RecyclerViews
 * and a StateLayout. inflate creates the view tree from its layout resource and passes the root to
 * bind. bind resolves the four children by id in order and returns an immutable binding, or throws
 * naming the first id that is missing.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.obnotra.velrotor.read.R;

public final class ReadHomeRankingListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToFullList;

  /**
   * rankingDataListView and rankingListView are separate RecyclerViews found under different ids.
   * bind does not check where they sit relative to each other or to rankingStateLayout.
   */
  @NonNull
  public final RecyclerView rankingDataListView;

  @NonNull
  public final RecyclerView rankingListView;

  @NonNull
  public final StateLayout rankingStateLayout;

  private ReadHomeRankingListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToFullList, @NonNull RecyclerView rankingDataListView,
      @NonNull RecyclerView rankingListView, @NonNull StateLayout rankingStateLayout) {
    this.rootView = rootView;
    this.ivToFullList = ivToFullList;
    this.rankingDataListView = rankingDataListView;
    this.rankingListView = rankingListView;
    this.rankingStateLayout = rankingStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHomeRankingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHomeRankingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned root is the inflated layout itself and not
    // the parent. Attaching happens only through the branch below.
    View root = inflater.inflate(R.layout.read_home_ranking_list_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHomeRankingListViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // The lookup order is ivToFullList, rankingDataListView, rankingListView, rankingStateLayout.
    // If the image is found but rankingDataListView is missing, id holds R.id.rankingDataListView
    // at the break, and the last two views are not searched.
    missingId: {
      id = R.id.ivToFullList;
      ImageView ivToFullList = ViewBindings.findChildViewById(rootView, id);
      if (ivToFullList == null) {
        break missingId;
      }

      id = R.id.rankingDataListView;
      RecyclerView rankingDataListView = ViewBindings.findChildViewById(rootView, id);
      if (rankingDataListView == null) {
        break missingId;
      }

      id = R.id.rankingListView;
      RecyclerView rankingListView = ViewBindings.findChildViewById(rootView, id);
      if (rankingListView == null) {
        break missingId;
      }

      id = R.id.rankingStateLayout;
      // The generic lookup casts at this assignment, so a view with this id of another type throws
      // ClassCastException.
      StateLayout rankingStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingStateLayout == null) {
        break missingId;
      }

      // The root cast runs after every lookup has succeeded and requires rootView to be a
      // LinearLayout.
      return new ReadHomeRankingListViewBinding((LinearLayout) rootView, ivToFullList,
          rankingDataListView, rankingListView, rankingStateLayout);
    }
    // This is reached only through a break. id names the lookup that failed, and the exception
    // type is NullPointerException with the resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
