/*
 * Binds the full-list activity layout. Its RelativeLayout root holds a CustomNavigationBar, a
 * SmartRefreshLayout, three RecyclerViews and two StateLayouts, all exposed as typed final fields.
 * inflate inflates the layout resource and passes the root to bind, and an activity can also call
 * bind on a view it has already set up. bind performs seven lookups in a fixed order and stops at
 * the first missing one. Any binding it returns therefore holds all seven children, plus the root
 * that getRoot returns.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.velrotor.kt.core.resource.widgets.CustomNavigationBar;
import com.obnotra.velrotor.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ReadFullListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomNavigationBar navigationBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final RecyclerView rvRankList;

  /**
   * stateLayout and stateLayoutRoot are two distinct views found by different ids. bind does not
   * check how they are nested within the layout.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final StateLayout stateLayoutRoot;

  /**
   * The constructor is private, so every instance comes from bind after all lookups have passed.
   */
  private ReadFullListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomNavigationBar navigationBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCategoryList, @NonNull RecyclerView rvDataList,
      @NonNull RecyclerView rvRankList, @NonNull StateLayout stateLayout,
      @NonNull StateLayout stateLayoutRoot) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.refreshLayout = refreshLayout;
    this.rvCategoryList = rvCategoryList;
    this.rvDataList = rvDataList;
    this.rvRankList = rvRankList;
    this.stateLayout = stateLayout;
    this.stateLayoutRoot = stateLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFullListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is for callers such as an activity that add the root themselves, for example through
    // setContentView. No parent is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFullListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive the root's layout params. The attach step is handled by
    // the condition below.
    View root = inflater.inflate(R.layout.read_full_list_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFullListActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // The order is navigation bar, refresh layout, category list, data list, rank list, state
    // layout, root state layout. For example, if rvDataList and stateLayout are both missing, the
    // loop breaks at rvDataList with id equal to R.id.rvDataList, and stateLayout is never
    // searched.
    missingId: {
      id = R.id.navigation_bar;
      CustomNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.rvDataList;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.rvRankList;
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // The generic lookup casts at assignment. A view with this id that is not a StateLayout
      // throws ClassCastException instead of producing the missing-view message.
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateLayoutRoot;
      StateLayout stateLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutRoot == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException at this point.
      return new ReadFullListActivityBinding((RelativeLayout) rootView, navigationBar, refreshLayout,
          rvCategoryList, rvDataList, rvRankList, stateLayout, stateLayoutRoot);
    }
    // id always holds the id of the lookup that broke out, because each lookup assigns it just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
