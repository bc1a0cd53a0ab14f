/*
 * Gives typed access to the button, coin count, image and title of one
 * profile_reward_task_item_view entry. An entry is inflated, attached to a parent only if asked,
 * and handed to bind. bind resolves the four children by id in a fixed order and builds the
 * instance from them, or throws an exception naming the first missing one. The RelativeLayout root
 * is kept for getRoot.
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

public final class ProfileRewardTaskItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTaskSub;

  @NonNull
  public final TextView tvTaskCoinNum;

  @NonNull
  public final AppCompatImageView tvTaskImg;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Private, so every instance comes from bind with all four children non-null.
   */
  private ProfileRewardTaskItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTaskSub, @NonNull TextView tvTaskCoinNum,
      @NonNull AppCompatImageView tvTaskImg, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnTaskSub = btnTaskSub;
    this.tvTaskCoinNum = tvTaskCoinNum;
    this.tvTaskImg = tvTaskImg;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRewardTaskItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRewardTaskItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this entry's own RelativeLayout. Adding it to
    // parent is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.profile_reward_task_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRewardTaskItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is btn_task_sub, tv_task_coin_num, tv_task_img, tv_task_title. When the coin count and
    // title are both missing, only tv_task_coin_num appears in the error.
    missingId: {
      id = R.id.btn_task_sub;
      TextView btnTaskSub = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskSub == null) {
        break missingId;
      }

      id = R.id.tv_task_coin_num;
      TextView tvTaskCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_task_img;
      AppCompatImageView tvTaskImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskImg == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the entry's root is not a RelativeLayout.
      return new ProfileRewardTaskItemViewBinding((RelativeLayout) rootView, btnTaskSub,
          tvTaskCoinNum, tvTaskImg, tvTaskTitle);
    }
    // id still holds the value from the failed lookup, which getResourceName turns into a name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
