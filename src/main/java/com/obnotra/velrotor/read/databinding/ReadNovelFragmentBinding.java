/*
 * Binds a fragment layout under a RelativeLayout root: a search container, a WrapRecyclerView, a
 * SmartRefreshLayout, a StateLayout and an included search layout. bind finds each one by id in
 * that order and throws on the first that is absent. The included layout is not stored as a plain
 * view. Its root goes to CoreHomeTopSearchLayoutBinding.bind, and the resulting nested binding is
 * kept in topSearchView.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.velrotor.kt.core.databinding.CoreHomeTopSearchLayoutBinding;
import com.velrotor.kt.core.resource.layouts.WrapRecyclerView;
import com.obnotra.velrotor.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ReadNovelFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTopSearchLayout;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final CoreHomeTopSearchLayoutBinding topSearchView;

  private ReadNovelFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTopSearchLayout, @NonNull WrapRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull CoreHomeTopSearchLayoutBinding topSearchView) {
    this.rootView = rootView;
    this.llTopSearchLayout = llTopSearchLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.topSearchView = topSearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadNovelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadNovelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.read_novel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadNovelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.llTopSearchLayout;
      LinearLayout llTopSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopSearchLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.topSearchView;
      // Fetched as a plain View because only the included layout's root is needed here. Its inner
      // views are left to the nested binding on the next line.
      View topSearchView = ViewBindings.findChildViewById(rootView, id);
      if (topSearchView == null) {
        break missingId;
      }
      // This runs only once the included root was found, so a missing include is reported by its
      // own id here.
      CoreHomeTopSearchLayoutBinding binding_topSearchView = CoreHomeTopSearchLayoutBinding.bind(topSearchView);

      return new ReadNovelFragmentBinding((RelativeLayout) rootView, llTopSearchLayout,
          recyclerView, refreshLayout, stateLayout, binding_topSearchView);
    }
    // id holds the first of the five lookups that returned null. For example, it names stateLayout
    // when both stateLayout and topSearchView are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
