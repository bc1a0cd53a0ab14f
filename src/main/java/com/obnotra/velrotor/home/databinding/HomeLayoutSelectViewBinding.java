/*
 * Binds R.layout.home_layout_select_view and caches six children found by id, plus the
 * RelativeLayout root. The root is held twice: privately as rootView for getRoot, and publicly as
 * root. inflate passes the inflated view to bind. bind checks the children in a fixed order and
 * constructs the instance only when all six are present.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.home.R;

public final class HomeLayoutSelectViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final RelativeLayout rlSelectLayout;

  /**
   * The same object as rootView, so changes made through either reference affect a single view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectAll;

  private HomeLayoutSelectViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llFavorite, @NonNull RelativeLayout rlSelectLayout,
      @NonNull RelativeLayout root, @NonNull TextView tvCancel, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.llBottomLayout = llBottomLayout;
    this.llDelete = llDelete;
    this.llFavorite = llFavorite;
    this.rlSelectLayout = rlSelectLayout;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated RelativeLayout rather than the parent, which bind
    // requires. Attaching with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.home_layout_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutSelectViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Missing views are reported in this order, so an absent ll_delete is reported even if
    // tv_cancel is also missing.
    missingId: {
      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.rl_select_layout;
      RelativeLayout rlSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectLayout == null) {
        break missingId;
      }

      // The root is cast from rootView instead of being looked up, because findChildViewById
      // searches only below the view it is given and never returns that view itself. The cast
      // throws a ClassCastException for a root that is not a RelativeLayout, before tv_cancel and
      // tv_select_all are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new HomeLayoutSelectViewBinding((RelativeLayout) rootView, llBottomLayout, llDelete,
          llFavorite, rlSelectLayout, root, tvCancel, tvSelectAll);
    }
    // id holds the last attempted lookup, which here is always a child id, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
