/*
 * Gives typed access to the image and three text views of one profile_reward_item_view row. A row
 * is inflated, attached to a parent only if asked, and passed to bind. bind resolves the four
 * children by id in a fixed order and builds the instance. If any child is absent, it throws
 * instead, naming the first child that is missing. The RelativeLayout root is kept for getRoot.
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

public final class ProfileRewardItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivReward;

  @NonNull
  public final TextView tvRewardCoin;

  @NonNull
  public final TextView tvRewardDate;

  @NonNull
  public final TextView tvRewardTitle;

  /**
   * Private, so every instance comes from bind and holds four non-null children.
   */
  private ProfileRewardItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivReward, @NonNull TextView tvRewardCoin,
      @NonNull TextView tvRewardDate, @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvRewardCoin = tvRewardCoin;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRewardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRewardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the row's own RelativeLayout. For a list row
    // the parent usually supplies layout params only, with attachToParent false.
    View root = inflater.inflate(R.layout.profile_reward_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRewardItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of lookups is iv_reward, tv_reward_coin, tv_reward_date, tv_reward_title. If both the
    // date and title views are missing, only tv_reward_date is reported.
    missingId: {
      id = R.id.iv_reward;
      AppCompatImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_coin;
      TextView tvRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCoin == null) {
        break missingId;
      }

      id = R.id.tv_reward_date;
      TextView tvRewardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDate == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a RelativeLayout.
      return new ProfileRewardItemViewBinding((RelativeLayout) rootView, ivReward, tvRewardCoin,
          tvRewardDate, tvRewardTitle);
    }
    // Maps the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
