/*
 * Binds a RelativeLayout-rooted layout to three TextViews and one AppCompatImageView, held in
 * final fields. The inflate overloads create the view unattached, optionally add it to a parent,
 * and pass it to bind. bind resolves btn_task_ad_sub, tv_task_ad_img, tv_task_ad_title and
 * tv_task_coin_ad_num in that order and builds the binding only when every lookup succeeds.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

public final class ProfileAdTaskItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTaskAdSub;

  @NonNull
  public final AppCompatImageView tvTaskAdImg;

  @NonNull
  public final TextView tvTaskAdTitle;

  @NonNull
  public final TextView tvTaskCoinAdNum;

  private ProfileAdTaskItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTaskAdSub, @NonNull AppCompatImageView tvTaskAdImg,
      @NonNull TextView tvTaskAdTitle, @NonNull TextView tvTaskCoinAdNum) {
    this.rootView = rootView;
    this.btnTaskAdSub = btnTaskAdSub;
    this.tvTaskAdImg = tvTaskAdImg;
    this.tvTaskAdTitle = tvTaskAdTitle;
    this.tvTaskCoinAdNum = tvTaskCoinAdNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAdTaskItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAdTaskItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.profile_ad_task_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAdTaskItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // After a break, id holds the failing lookup: a layout missing only tv_task_coin_ad_num passes
    // three checks and is reported by that fourth id.
    missingId: {
      id = R.id.btn_task_ad_sub;
      TextView btnTaskAdSub = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskAdSub == null) {
        break missingId;
      }

      id = R.id.tv_task_ad_img;
      // findChildViewById takes its return type from this variable, so a view at tv_task_ad_img
      // that is not an AppCompatImageView throws ClassCastException rather than counting as
      // missing.
      AppCompatImageView tvTaskAdImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAdImg == null) {
        break missingId;
      }

      id = R.id.tv_task_ad_title;
      TextView tvTaskAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_coin_ad_num;
      TextView tvTaskCoinAdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCoinAdNum == null) {
        break missingId;
      }

      return new ProfileAdTaskItemViewBinding((RelativeLayout) rootView, btnTaskAdSub, tvTaskAdImg,
          tvTaskAdTitle, tvTaskCoinAdNum);
    }
    // getResourceName gives the id's package:type/entry form, so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
