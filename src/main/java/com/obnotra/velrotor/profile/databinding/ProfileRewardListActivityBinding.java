/*
 * Gives typed access to the views of the profile_reward_list_activity screen. It covers the
 * navigation bar, refresh and state layouts, a record list, a coin count, the spin task views, and
 * two included task layouts. The inflate methods build the tree and pass its root to bind. bind
 * resolves each view by id in a fixed order. For the two included layouts, it wraps the found view
 * in that layout's own binding by calling its bind. Any missing view stops the process with an
 * exception, so a returned instance always has every field set. The FrameLayout root is stored for
 * getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.velrotor.kt.core.resource.widgets.CustomNavigationBar;
import com.obnotra.velrotor.profile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ProfileRewardListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTaskSpinGo;

  @NonNull
  public final CustomNavigationBar customNavigationBar;

  /**
   * Holds a binding for the included ad task layout rather than a view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ProfileAdTaskItemViewBinding layoutAdTask;

  /**
   * Binding for the included notification task layout. Its getRoot and its rlTaskNotification are
   * the same view found under layout_notification_task.
   */
  @NonNull
  public final ProfileRewardTaskItemNotificationViewBinding layoutNotificationTask;

  @NonNull
  public final LinearLayout llSpinLayout;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCoinsNum;

  @NonNull
  public final AppCompatImageView tvTaskSpinImg;

  /**
   * Private, so instances only come from bind once all eleven views and nested bindings are in
   * place.
   */
  private ProfileRewardListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnTaskSpinGo, @NonNull CustomNavigationBar customNavigationBar,
      @NonNull ProfileAdTaskItemViewBinding layoutAdTask,
      @NonNull ProfileRewardTaskItemNotificationViewBinding layoutNotificationTask,
      @NonNull LinearLayout llSpinLayout, @NonNull LinearLayout llTask,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecordList,
      @NonNull StateLayout stateLayout, @NonNull TextView tvCoinsNum,
      @NonNull AppCompatImageView tvTaskSpinImg) {
    this.rootView = rootView;
    this.btnTaskSpinGo = btnTaskSpinGo;
    this.customNavigationBar = customNavigationBar;
    this.layoutAdTask = layoutAdTask;
    this.layoutNotificationTask = layoutNotificationTask;
    this.llSpinLayout = llSpinLayout;
    this.llTask = llTask;
    this.refreshLayout = refreshLayout;
    this.rvRecordList = rvRecordList;
    this.stateLayout = stateLayout;
    this.tvCoinsNum = tvCoinsNum;
    this.tvTaskSpinImg = tvTaskSpinImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRewardListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRewardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the screen's own FrameLayout, and parent is
    // used only for layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.profile_reward_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRewardListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are resolved in the order of the fields. A null result leaves the block with id set to
    // that view's id, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_task_spin_go;
      TextView btnTaskSpinGo = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskSpinGo == null) {
        break missingId;
      }

      id = R.id.customNavigationBar;
      CustomNavigationBar customNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (customNavigationBar == null) {
        break missingId;
      }

      id = R.id.layout_ad_task;
      // Found as a plain View, because the typed object kept for it is the nested binding built on
      // the next line.
      View layoutAdTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdTask == null) {
        break missingId;
      }
      // Nested bind runs before the remaining lookups, and any exception it throws passes straight
      // out of this method without reaching the missingId handling.
      ProfileAdTaskItemViewBinding binding_layoutAdTask = ProfileAdTaskItemViewBinding.bind(layoutAdTask);

      id = R.id.layout_notification_task;
      // Like layoutAdTask, this view is looked up untyped and then handed to the notification
      // layout's own bind.
      View layoutNotificationTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationTask == null) {
        break missingId;
      }
      // If this included layout lacks, say, tv_task_notification_img, the exception names that
      // inner id, not layout_notification_task. That error also wins over a later missing outer
      // view such as ll_task.
      ProfileRewardTaskItemNotificationViewBinding binding_layoutNotificationTask = ProfileRewardTaskItemNotificationViewBinding.bind(layoutNotificationTask);

      id = R.id.ll_spin_layout;
      LinearLayout llSpinLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSpinLayout == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvRecordList;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      TextView tvCoinsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_task_spin_img;
      AppCompatImageView tvTaskSpinImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSpinImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the screen's root is not a FrameLayout.
      return new ProfileRewardListActivityBinding((FrameLayout) rootView, btnTaskSpinGo,
          customNavigationBar, binding_layoutAdTask, binding_layoutNotificationTask, llSpinLayout,
          llTask, refreshLayout, rvRecordList, stateLayout, tvCoinsNum, tvTaskSpinImg);
    }
    // Converts the id of the failed outer lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
