/*
 * Gives typed, non-null access to every view a check-in layout needs, under a RelativeLayout root.
 * Callers either use one of the two inflate methods, both of which end in bind, or call bind on a
 * view already inflated from this layout. bind looks up each required child by id in a fixed order
 * and builds an instance only when all of them are found, so a returned binding never holds a null
 * view. When a lookup fails, bind throws an exception naming the first id that was missing.
 * Instances hold only final references and keep no other state.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

/**
 * Holds one field per id looked up in bind. The fields, the constructor parameters and bind's
 * lookups must change together whenever the layout gains or loses a required view.
 */
public final class ProfileCheckInLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckInQ;

  /**
   * ivDayN and ivDayNBg come in pairs for days 1 to 7, backed by the ids iv_day_N and iv_day_N_bg.
   */
  @NonNull
  public final ImageView ivDay1;

  @NonNull
  public final ImageView ivDay1Bg;

  @NonNull
  public final ImageView ivDay2;

  @NonNull
  public final ImageView ivDay2Bg;

  @NonNull
  public final ImageView ivDay3;

  @NonNull
  public final ImageView ivDay3Bg;

  @NonNull
  public final ImageView ivDay4;

  @NonNull
  public final ImageView ivDay4Bg;

  @NonNull
  public final ImageView ivDay5;

  @NonNull
  public final ImageView ivDay5Bg;

  @NonNull
  public final ImageView ivDay6;

  @NonNull
  public final ImageView ivDay6Bg;

  @NonNull
  public final ImageView ivDay7;

  @NonNull
  public final ImageView ivDay7Bg;

  @NonNull
  public final ImageView ivQM;

  @NonNull
  public final LinearLayout llCheckInDays;

  @NonNull
  public final LinearLayout llCheckInDaysDesc;

  @NonNull
  public final LinearLayout llQMTips;

  @NonNull
  public final TextView tvCheckInBtn;

  @NonNull
  public final TextView tvCheckInDays;

  @NonNull
  public final TextView tvCheckInTitle;

  /**
   * tvDay1 to tvDay7 are backed by the ids tv_day_1 through tv_day_7 and sit alongside the day
   * image pairs above.
   */
  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvVipCheckinProgress;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after every argument has passed its null check.
   */
  private ProfileCheckInLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckInQ, @NonNull ImageView ivDay1, @NonNull ImageView ivDay1Bg,
      @NonNull ImageView ivDay2, @NonNull ImageView ivDay2Bg, @NonNull ImageView ivDay3,
      @NonNull ImageView ivDay3Bg, @NonNull ImageView ivDay4, @NonNull ImageView ivDay4Bg,
      @NonNull ImageView ivDay5, @NonNull ImageView ivDay5Bg, @NonNull ImageView ivDay6,
      @NonNull ImageView ivDay6Bg, @NonNull ImageView ivDay7, @NonNull ImageView ivDay7Bg,
      @NonNull ImageView ivQM, @NonNull LinearLayout llCheckInDays,
      @NonNull LinearLayout llCheckInDaysDesc, @NonNull LinearLayout llQMTips,
      @NonNull TextView tvCheckInBtn, @NonNull TextView tvCheckInDays,
      @NonNull TextView tvCheckInTitle, @NonNull TextView tvDay1, @NonNull TextView tvDay2,
      @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvDay5,
      @NonNull TextView tvDay6, @NonNull TextView tvDay7, @NonNull TextView tvVipCheckinProgress) {
    this.rootView = rootView;
    this.ivCheckInQ = ivCheckInQ;
    this.ivDay1 = ivDay1;
    this.ivDay1Bg = ivDay1Bg;
    this.ivDay2 = ivDay2;
    this.ivDay2Bg = ivDay2Bg;
    this.ivDay3 = ivDay3;
    this.ivDay3Bg = ivDay3Bg;
    this.ivDay4 = ivDay4;
    this.ivDay4Bg = ivDay4Bg;
    this.ivDay5 = ivDay5;
    this.ivDay5Bg = ivDay5Bg;
    this.ivDay6 = ivDay6;
    this.ivDay6Bg = ivDay6Bg;
    this.ivDay7 = ivDay7;
    this.ivDay7Bg = ivDay7Bg;
    this.ivQM = ivQM;
    this.llCheckInDays = llCheckInDays;
    this.llCheckInDaysDesc = llCheckInDaysDesc;
    this.llQMTips = llQMTips;
    this.tvCheckInBtn = tvCheckInBtn;
    this.tvCheckInDays = tvCheckInDays;
    this.tvCheckInTitle = tvCheckInTitle;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvVipCheckinProgress = tvVipCheckinProgress;
  }

  /**
   * Returns the same root that was passed to bind. The override narrows ViewBinding's View return
   * type, so callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCheckInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCheckInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. A non-null parent
    // still supplies layout params for the root, and attaching is done below with addView, so the
    // value handed to bind is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.profile_check_in_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ProfileCheckInLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // In this labeled block, every failed lookup breaks out while id still holds the id it was
    // looking for. Falling out of the block always means failure, because success leaves only
    // through the return inside.
    missingId: {
      id = R.id.iv_check_in_q;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // for an absent id. The result type comes from the local variable, so a view of the wrong
      // class under this id throws ClassCastException instead of the missing-view error.
      ImageView ivCheckInQ = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckInQ == null) {
        break missingId;
      }

      id = R.id.iv_day_1;
      ImageView ivDay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay1 == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing, only the earliest is
      // reported. For example, if iv_day_1_bg and tv_day_3 are both absent, the break happens here
      // with id equal to R.id.iv_day_1_bg.
      id = R.id.iv_day_1_bg;
      ImageView ivDay1Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivDay1Bg == null) {
        break missingId;
      }

      id = R.id.iv_day_2;
      ImageView ivDay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay2 == null) {
        break missingId;
      }

      id = R.id.iv_day_2_bg;
      ImageView ivDay2Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivDay2Bg == null) {
        break missingId;
      }

      id = R.id.iv_day_3;
      ImageView ivDay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay3 == null) {
        break missingId;
      }

      id = R.id.iv_day_3_bg;
      ImageView ivDay3Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivDay3Bg == null) {
        break missingId;
      }

      id = R.id.iv_day_4;
      ImageView ivDay4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay4 == null) {
        break missingId;
      }

      id = R.id.iv_day_4_bg;
      ImageView ivDay4Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivDay4Bg == null) {
        break missingId;
      }

      id = R.id.iv_day_5;
      ImageView ivDay5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay5 == null) {
        break missingId;
      }

      id = R.id.iv_day_5_bg;
      ImageView ivDay5Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivDay5Bg == null) {
        break missingId;
      }

      id = R.id.iv_day_6;
      ImageView ivDay6 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay6 == null) {
        break missingId;
      }

      id = R.id.iv_day_6_bg;
      ImageView ivDay6Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivDay6Bg == null) {
        break missingId;
      }

      id = R.id.iv_day_7;
      ImageView ivDay7 = ViewBindings.findChildViewById(rootView, id);
      if (ivDay7 == null) {
        break missingId;
      }

      id = R.id.iv_day_7_bg;
      ImageView ivDay7Bg = ViewBindings.findChildViewById(rootView, id);
      if (ivDay7Bg == null) {
        break missingId;
      }

      id = R.id.iv_q_m;
      ImageView ivQM = ViewBindings.findChildViewById(rootView, id);
      if (ivQM == null) {
        break missingId;
      }

      id = R.id.ll_check_in_days;
      LinearLayout llCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInDays == null) {
        break missingId;
      }

      id = R.id.ll_check_in_days_desc;
      LinearLayout llCheckInDaysDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInDaysDesc == null) {
        break missingId;
      }

      id = R.id.ll_q_m_tips;
      LinearLayout llQMTips = ViewBindings.findChildViewById(rootView, id);
      if (llQMTips == null) {
        break missingId;
      }

      id = R.id.tv_check_in_btn;
      TextView tvCheckInBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInBtn == null) {
        break missingId;
      }

      id = R.id.tv_check_in_days;
      TextView tvCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDays == null) {
        break missingId;
      }

      id = R.id.tv_check_in_title;
      TextView tvCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day_2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day_3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day_4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day_5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day_6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day_7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all required ids were found.
      id = R.id.tv_vip_checkin_progress;
      TextView tvVipCheckinProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCheckinProgress == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      return new ProfileCheckInLayoutBinding((RelativeLayout) rootView, ivCheckInQ, ivDay1,
          ivDay1Bg, ivDay2, ivDay2Bg, ivDay3, ivDay3Bg, ivDay4, ivDay4Bg, ivDay5, ivDay5Bg, ivDay6,
          ivDay6Bg, ivDay7, ivDay7Bg, ivQM, llCheckInDays, llCheckInDaysDesc, llQMTips, tvCheckInBtn,
          tvCheckInDays, tvCheckInTitle, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7,
          tvVipCheckinProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, so a failed tv_day_3 lookup yields a name ending in id/tv_day_3.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate should expect NullPointerException for a missing view and
    // ClassCastException for a view or root of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
