/*
 * Binds the favourites page layout to typed fields: inflate creates the view tree and passes it to
 * bind, which looks up each required child by id and builds the holder, or throws if one is
 * absent. The views are found once, so callers read the final fields instead of searching the tree
 * again.
 */
package com.obnotra.velrotor.home.databinding;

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

import com.drake.statelayout.StateLayout;
import com.obnotra.velrotor.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.home_favorite_frament, the favourites page: the drama and novel tab
 * buttons, the list in its StateLayout under a SmartRefreshLayout, and the add button.
 */
public final class HomeFavoriteFramentBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; only its children are bound as public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView btnTabDrama;

  @NonNull
  public final TextView btnTabNovel;

  @NonNull
  public final View emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private, so that every instance comes from bind after each view has been found.
   */
  private HomeFavoriteFramentBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton,
      @NonNull TextView btnTabDrama, @NonNull TextView btnTabNovel, @NonNull View emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.btnTabDrama = btnTabDrama;
    this.btnTabNovel = btnTabNovel;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFavoriteFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the root take layout parameters from parent while
    // the call still returns the layout's own root; with true it would return parent, which bind
    // could not use.
    View root = inflater.inflate(R.layout.home_favorite_frament, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFavoriteFramentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the code after it can name that view.
    missingId: {
      id = R.id.addButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_tab_drama;
      TextView btnTabDrama = ViewBindings.findChildViewById(rootView, id);
      if (btnTabDrama == null) {
        break missingId;
      }

      id = R.id.btn_tab_novel;
      TextView btnTabNovel = ViewBindings.findChildViewById(rootView, id);
      if (btnTabNovel == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or the cast throws ClassCastException.
      return new HomeFavoriteFramentBinding((LinearLayout) rootView, addButton, btnTabDrama,
          btnTabNovel, emptyView, refreshLayout, rvList, stateLayout);
    }
    // getResourceName gives package:id/entry, so a layout lacking rvList throws a
    // NullPointerException ending in id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
