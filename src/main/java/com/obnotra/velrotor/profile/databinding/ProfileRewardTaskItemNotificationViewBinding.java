/*
 * Gives typed access to the views of the profile_reward_task_item_notification_view layout, which
 * is used on its own or inside the reward list screen. The inflate methods build the tree and hand
 * the root to bind. bind finds the button, coin count, image and title by id. It reuses the root
 * itself as rlTaskNotification, then either returns an instance or throws an exception naming the
 * first missing view.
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

public final class ProfileRewardTaskItemNotificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTaskNotificationSub;

  /**
   * This is the same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final RelativeLayout rlTaskNotification;

  @NonNull
  public final TextView tvTaskNotificationCoinNum;

  @NonNull
  public final AppCompatImageView tvTaskNotificationImg;

  @NonNull
  public final TextView tvTaskNotificationTitle;

  /**
   * Private, so instances only come from bind after the four child lookups have succeeded.
   */
  private ProfileRewardTaskItemNotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTaskNotificationSub, @NonNull RelativeLayout rlTaskNotification,
      @NonNull TextView tvTaskNotificationCoinNum, @NonNull AppCompatImageView tvTaskNotificationImg,
      @NonNull TextView tvTaskNotificationTitle) {
    this.rootView = rootView;
    this.btnTaskNotificationSub = btnTaskNotificationSub;
    this.rlTaskNotification = rlTaskNotification;
    this.tvTaskNotificationCoinNum = tvTaskNotificationCoinNum;
    this.tvTaskNotificationImg = tvTaskNotificationImg;
    this.tvTaskNotificationTitle = tvTaskNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRewardTaskItemNotificationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRewardTaskItemNotificationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's own RelativeLayout, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.profile_reward_task_item_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRewardTaskItemNotificationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go button, coin count, image, then title. Each sets id first, so the message names
    // whichever lookup failed first.
    missingId: {
      id = R.id.btn_task_notification_sub;
      TextView btnTaskNotificationSub = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskNotificationSub == null) {
        break missingId;
      }

      // The root is cast directly rather than searched, because findChildViewById only looks among
      // the root's children. id is not changed here since no lookup can fail. Because this cast
      // comes after the button lookup, a missing btn_task_notification_sub is reported as
      // NullPointerException before a non-RelativeLayout root can cause a ClassCastException.
      RelativeLayout rlTaskNotification = (RelativeLayout) rootView;

      id = R.id.tv_task__notification_coin_num;
      TextView tvTaskNotificationCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNotificationCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_task_notification_img;
      AppCompatImageView tvTaskNotificationImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNotificationImg == null) {
        break missingId;
      }

      id = R.id.tv_task_notification_title;
      TextView tvTaskNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNotificationTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView for getRoot and once as rlTaskNotification.
      return new ProfileRewardTaskItemNotificationViewBinding((RelativeLayout) rootView,
          btnTaskNotificationSub, rlTaskNotification, tvTaskNotificationCoinNum,
          tvTaskNotificationImg, tvTaskNotificationTitle);
    }
    // Maps the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
