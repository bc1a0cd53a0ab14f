/*
 * Gives typed access to a layout whose FrameLayout root also serves as flLoading, together with an
 * ImageView and two TextViews found by id. The inflate methods load the layout and pass it to
 * bind. bind then builds the binding only when all three lookups succeed, and otherwise throws
 * with the first missing id's resource name. Bindings hold only final references.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

public final class ProfileDialogRewardGetViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flLoading and rootView refer to the same FrameLayout object; see bind.
   */
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvOk;

  private ProfileDialogRewardGetViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivRewardIcon, @NonNull TextView tvCoinNum,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.ivRewardIcon = ivRewardIcon;
    this.tvCoinNum = tvCoinNum;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogRewardGetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDialogRewardGetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_dialog_reward_get_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogRewardGetViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // flLoading is the root itself, cast rather than looked up, because findChildViewById
      // searches only below the root. This cast runs before any lookup, so a root that is not a
      // FrameLayout throws ClassCastException before any id is checked.
      FrameLayout flLoading = (FrameLayout) rootView;

      // This is the first real lookup; if iv_reward_icon is absent, the message names it even when
      // tv_coin_num or tv_ok is also missing.
      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and flLoading return the same
      // object.
      return new ProfileDialogRewardGetViewBinding((FrameLayout) rootView, flLoading, ivRewardIcon,
          tvCoinNum, tvOk);
    }
    // Reached only after a failed lookup, so id always holds one of the three looked-up ids, never
    // anything tied to flLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
