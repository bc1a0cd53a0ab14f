/*
 * Turns the profile_discount_subscription_activity layout into one object holding typed references
 * to its root ConstraintLayout and fifteen child views. Either inflate overload builds the view
 * tree and passes it to bind. bind resolves every child by resource ID in a fixed order and stops
 * at the first one that is absent, so an instance exists only once all fifteen were found. All
 * fields are final, so a binding never changes which views it points to after construction.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ProfileDiscountSubscriptionActivityBinding implements ViewBinding {
  /**
   * The top-level view of the layout; it is not looked up by ID, only cast from the view handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscription;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMonthSelect;

  @NonNull
  public final ImageView ivYearSelect;

  @NonNull
  public final RelativeLayout rlMonth;

  @NonNull
  public final RelativeLayout rlYear;

  /**
   * Bound to the view with ID tv_last_time_m, not an ID spelled like the field name.
   */
  @NonNull
  public final TextView tvMinutes;

  /**
   * Bound to the view with ID tv_last_time_s, the seconds counterpart of tvMinutes.
   */
  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvMonthDesc;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvYearDesc;

  @NonNull
  public final TextView tvYearPrice;

  @NonNull
  public final TextView txMonthDis;

  @NonNull
  public final TextView txYearDis;

  /**
   * Receives only views that bind has already checked for null, which keeps the NonNull annotation
   * true for every field.
   */
  private ProfileDiscountSubscriptionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscription, @NonNull ImageView ivClose, @NonNull ImageView ivMonthSelect,
      @NonNull ImageView ivYearSelect, @NonNull RelativeLayout rlMonth,
      @NonNull RelativeLayout rlYear, @NonNull TextView tvMinutes, @NonNull TextView tvSeconds,
      @NonNull TextView tvMonthDesc, @NonNull TextView tvMonthPrice, @NonNull TextView tvVipTitle,
      @NonNull TextView tvYearDesc, @NonNull TextView tvYearPrice, @NonNull TextView txMonthDis,
      @NonNull TextView txYearDis) {
    this.rootView = rootView;
    this.btnSubscription = btnSubscription;
    this.ivClose = ivClose;
    this.ivMonthSelect = ivMonthSelect;
    this.ivYearSelect = ivYearSelect;
    this.rlMonth = rlMonth;
    this.rlYear = rlYear;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvMonthDesc = tvMonthDesc;
    this.tvMonthPrice = tvMonthPrice;
    this.tvVipTitle = tvVipTitle;
    this.tvYearDesc = tvYearDesc;
    this.tvYearPrice = tvYearPrice;
    this.txMonthDis = txMonthDis;
    this.txYearDis = txYearDis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned with its concrete ConstraintLayout type, narrowing the View return type declared by
    // ViewBinding so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ProfileDiscountSubscriptionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout parameters for the root, so the root's
    // layout_ attributes have no effect until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDiscountSubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching makes it return the parent
    // instead of the layout root that bind needs; passing parent still lets it build layout
    // parameters for that container.
    View root = inflater.inflate(R.layout.profile_discount_subscription_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDiscountSubscriptionActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the reporting code below, so reaching the
    // return means all fifteen views were found; if several are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.btn_subscription;
      // findChildViewById searches beneath rootView, and its generic result is cast to Button on
      // assignment, so a view of another type under this ID throws ClassCastException instead of
      // breaking out.
      Button btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_month_select;
      ImageView ivMonthSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthSelect == null) {
        break missingId;
      }

      id = R.id.iv_year_select;
      ImageView ivYearSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivYearSelect == null) {
        break missingId;
      }

      id = R.id.rl_month;
      RelativeLayout rlMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlMonth == null) {
        break missingId;
      }

      id = R.id.rl_year;
      RelativeLayout rlYear = ViewBindings.findChildViewById(rootView, id);
      if (rlYear == null) {
        break missingId;
      }

      // The minutes and seconds fields depend on the IDs tv_last_time_m and tv_last_time_s, so
      // renaming either ID in the layout must be matched on these lines.
      id = R.id.tv_last_time_m;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_last_time_s;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_month_desc;
      TextView tvMonthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDesc == null) {
        break missingId;
      }

      id = R.id.tv_month_price;
      TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_desc;
      TextView tvYearDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDesc == null) {
        break missingId;
      }

      id = R.id.tv_year_price;
      TextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPrice == null) {
        break missingId;
      }

      id = R.id.tx_month_dis;
      TextView txMonthDis = ViewBindings.findChildViewById(rootView, id);
      if (txMonthDis == null) {
        break missingId;
      }

      id = R.id.tx_year_dis;
      TextView txYearDis = ViewBindings.findChildViewById(rootView, id);
      if (txYearDis == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ProfileDiscountSubscriptionActivityBinding((ConstraintLayout) rootView,
          btnSubscription, ivClose, ivMonthSelect, ivYearSelect, rlMonth, rlYear, tvMinutes,
          tvSeconds, tvMonthDesc, tvMonthPrice, tvVipTitle, tvYearDesc, tvYearPrice, txMonthDis,
          txYearDis);
    }
    // Turns the numeric ID left by the failed step into its full resource name; for example, a
    // missing iv_close gives a name ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, the same exception type as an ordinary null
    // dereference, with the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
