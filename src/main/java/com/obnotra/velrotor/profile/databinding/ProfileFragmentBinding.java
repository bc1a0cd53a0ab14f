/*
 * Binds the profile_fragment layout: a FrameLayout root plus eighteen child views, among them a
 * SmartRefreshLayout, a Material ShapeableImageView and three widget types from the profile.widget
 * package. Both inflate overloads lead into bind. bind resolves each child by resource ID in
 * declaration order and, at the first absent one, throws with that ID's resource name, so a
 * binding is returned only with every field set. The fields are final and public, letting callers
 * reach each view directly without further lookups.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.profile.R;
import com.obnotra.velrotor.profile.widget.AdFreeVideoProfileView;
import com.obnotra.velrotor.profile.widget.SubscribeStatusLayoutView;
import com.obnotra.velrotor.profile.widget.UserCheckInLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so inflate and bind are the only ways to get an instance.
 */
public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView although named like a button; bind assigns the btn_earn view to a TextView,
   * so changing that view's type in the layout means changing it here too.
   */
  @NonNull
  public final TextView btnEarn;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final TextView btnSubStatus;

  /**
   * Bound to fl_subscribe_view_layout; its behaviour lives in SubscribeStatusLayoutView, and this
   * field only exposes the instance.
   */
  @NonNull
  public final SubscribeStatusLayoutView flSubscribeViewLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AdFreeVideoProfileView llAdFreeVideoView;

  @NonNull
  public final UserCheckInLayout llCheckInLayout;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llMyWallet;

  @NonNull
  public final LinearLayout llProfileView;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * The pull-to-refresh container from the SmartRefreshLayout library, bound to the refreshLayout
   * ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Receives only views already checked for null in bind, which keeps every NonNull field valid.
   */
  private ProfileFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView btnEarn,
      @NonNull TextView btnSignIn, @NonNull TextView btnSubStatus,
      @NonNull SubscribeStatusLayoutView flSubscribeViewLayout,
      @NonNull ShapeableImageView ivAvatar, @NonNull AdFreeVideoProfileView llAdFreeVideoView,
      @NonNull UserCheckInLayout llCheckInLayout, @NonNull LinearLayout llFeedBack,
      @NonNull LinearLayout llLanguage, @NonNull LinearLayout llMyWallet,
      @NonNull LinearLayout llProfileView, @NonNull LinearLayout llSetting,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAccountId,
      @NonNull TextView tvCoins, @NonNull TextView tvNickname, @NonNull TextView tvSubDesc,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnEarn = btnEarn;
    this.btnSignIn = btnSignIn;
    this.btnSubStatus = btnSubStatus;
    this.flSubscribeViewLayout = flSubscribeViewLayout;
    this.ivAvatar = ivAvatar;
    this.llAdFreeVideoView = llAdFreeVideoView;
    this.llCheckInLayout = llCheckInLayout;
    this.llFeedBack = llFeedBack;
    this.llLanguage = llLanguage;
    this.llMyWallet = llMyWallet;
    this.llProfileView = llProfileView;
    this.llSetting = llSetting;
    this.refreshLayout = refreshLayout;
    this.tvAccountId = tvAccountId;
    this.tvCoins = tvCoins;
    this.tvNickname = tvNickname;
    this.tvSubDesc = tvSubDesc;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the View return type of ViewBinding to FrameLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout parameters for the root, so its layout_
    // attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; attaching here would
    // return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the constructor call to the error code; success at every step
    // falls through to the return.
    missingId: {
      id = R.id.btn_earn;
      TextView btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // The layout mixes camelCase and snake_case IDs, such as btnSubStatus next to btn_sign_in,
      // while the field names are all camelCase, so the ID must be read from these lines and not
      // inferred from the field.
      id = R.id.btnSubStatus;
      TextView btnSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnSubStatus == null) {
        break missingId;
      }

      id = R.id.fl_subscribe_view_layout;
      SubscribeStatusLayoutView flSubscribeViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribeViewLayout == null) {
        break missingId;
      }

      // The ID is iv_Avatar with a capital A; R.id names are case-sensitive Java identifiers, so
      // iv_avatar would not resolve here.
      id = R.id.iv_Avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_ad_free_video_view;
      // For custom widget types the generic lookup is cast on assignment, so a view of another
      // class under this ID throws ClassCastException rather than the missing-view exception.
      AdFreeVideoProfileView llAdFreeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (llAdFreeVideoView == null) {
        break missingId;
      }

      id = R.id.ll_check_in_layout;
      UserCheckInLayout llCheckInLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInLayout == null) {
        break missingId;
      }

      id = R.id.llFeedBack;
      LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (llFeedBack == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_my_wallet;
      LinearLayout llMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (llMyWallet == null) {
        break missingId;
      }

      id = R.id.llProfileView;
      LinearLayout llProfileView = ViewBindings.findChildViewById(rootView, id);
      if (llProfileView == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_accountId;
      TextView tvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountId == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root cast happens last, after all eighteen children are found; a root that is not a
      // FrameLayout fails only at this point.
      return new ProfileFragmentBinding((FrameLayout) rootView, btnEarn, btnSignIn, btnSubStatus,
          flSubscribeViewLayout, ivAvatar, llAdFreeVideoView, llCheckInLayout, llFeedBack,
          llLanguage, llMyWallet, llProfileView, llSetting, refreshLayout, tvAccountId, tvCoins,
          tvNickname, tvSubDesc, tvSubTitle);
    }
    // For example, if ll_my_wallet is absent, id holds that constant and the message ends in
    // id/ll_my_wallet, even when later views such as refreshLayout are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
