/*
 * Binds the profile_subscript_view tree, a ConstraintLayout root with the iv_close image, the
 * ll_remove_adv LinearLayout, the rv_coins RecyclerView and three text views, to typed final
 * fields. Callers get an instance from either inflate overload or by calling bind on an existing
 * view; bind checks all six IDs in a fixed order and builds the instance only when each is
 * present. The binding only holds the views: no adapter, listener or text is set here, so rvCoins
 * gets whatever the caller installs.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

public final class ProfileSubscriptViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnByVipPre;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRemoveAdv;

  @NonNull
  public final RecyclerView rvCoins;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ProfileSubscriptViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnByVipPre, @NonNull ImageView ivClose, @NonNull LinearLayout llRemoveAdv,
      @NonNull RecyclerView rvCoins, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnByVipPre = btnByVipPre;
    this.ivClose = ivClose;
    this.llRemoveAdv = llRemoveAdv;
    this.rvCoins = rvCoins;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSubscriptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSubscriptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent, if given, only supplies layout
    // params, and attaching is done below.
    View root = inflater.inflate(R.layout.profile_subscript_view, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSubscriptViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a failed lookup leaves it naming that view; with iv_close
    // missing, only btn_by_vip_pre has been found when the break happens.
    missingId: {
      id = R.id.btn_by_vip_pre;
      TextView btnByVipPre = ViewBindings.findChildViewById(rootView, id);
      if (btnByVipPre == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_remove_adv;
      LinearLayout llRemoveAdv = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAdv == null) {
        break missingId;
      }

      id = R.id.rv_coins;
      // The result is cast to the variable's type at this assignment, so a view with this ID that
      // is not a RecyclerView throws ClassCastException instead of reaching the null check.
      RecyclerView rvCoins = ViewBindings.findChildViewById(rootView, id);
      if (rvCoins == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ProfileSubscriptViewBinding((ConstraintLayout) rootView, btnByVipPre, ivClose,
          llRemoveAdv, rvCoins, tvTitle, tvType);
    }
    // Converts the failing ID to its resource name, such as <package>:id/rv_coins, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
