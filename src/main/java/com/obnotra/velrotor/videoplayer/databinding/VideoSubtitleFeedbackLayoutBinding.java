/*
 * Binds the video_subtitle_feedback_layout: a RelativeLayout root holding two Buttons, three
 * LinearLayouts and three RadioButtons. inflate creates the tree and passes its root to bind. bind
 * looks up all eight ids in a fixed order. It either returns a binding with every view present or
 * throws naming the first absent id.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoSubtitleFeedbackLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of another type fails before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llRbFormatMessy;

  @NonNull
  public final LinearLayout llRbIncorrectTrans;

  @NonNull
  public final LinearLayout llRbMissSub;

  @NonNull
  public final RadioButton rbFormatMessy;

  @NonNull
  public final RadioButton rbIncorrectTrans;

  @NonNull
  public final RadioButton rbMissSub;

  /**
   * The constructor is private; only bind calls it, after all eight lookups returned non-null.
   */
  private VideoSubtitleFeedbackLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull LinearLayout llRbFormatMessy,
      @NonNull LinearLayout llRbIncorrectTrans, @NonNull LinearLayout llRbMissSub,
      @NonNull RadioButton rbFormatMessy, @NonNull RadioButton rbIncorrectTrans,
      @NonNull RadioButton rbMissSub) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.llRbFormatMessy = llRbFormatMessy;
    this.llRbIncorrectTrans = llRbIncorrectTrans;
    this.llRbMissSub = llRbMissSub;
    this.rbFormatMessy = rbFormatMessy;
    this.rbIncorrectTrans = rbIncorrectTrans;
    this.rbMissSub = rbMissSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSubtitleFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflate ignores the root's layout_ attributes and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSubtitleFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the RelativeLayout root that bind casts. A
    // non-null parent is still used for layout params and, if attachToParent is true, receives the
    // view through addView.
    View root = inflater.inflate(R.layout.video_subtitle_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSubtitleFeedbackLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run buttons first, then containers, then radio buttons. For example, with
      // rb_miss_sub and btn_submit both missing, the break happens at btn_submit and the message
      // names it.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_rb_format_messy;
      LinearLayout llRbFormatMessy = ViewBindings.findChildViewById(rootView, id);
      if (llRbFormatMessy == null) {
        break missingId;
      }

      id = R.id.ll_rb_incorrect_trans;
      LinearLayout llRbIncorrectTrans = ViewBindings.findChildViewById(rootView, id);
      if (llRbIncorrectTrans == null) {
        break missingId;
      }

      id = R.id.ll_rb_miss_sub;
      LinearLayout llRbMissSub = ViewBindings.findChildViewById(rootView, id);
      if (llRbMissSub == null) {
        break missingId;
      }

      id = R.id.rb_format_messy;
      RadioButton rbFormatMessy = ViewBindings.findChildViewById(rootView, id);
      if (rbFormatMessy == null) {
        break missingId;
      }

      id = R.id.rb_incorrect_trans;
      RadioButton rbIncorrectTrans = ViewBindings.findChildViewById(rootView, id);
      if (rbIncorrectTrans == null) {
        break missingId;
      }

      id = R.id.rb_miss_sub;
      RadioButton rbMissSub = ViewBindings.findChildViewById(rootView, id);
      if (rbMissSub == null) {
        break missingId;
      }

      // All eight views were found, so each field is non-null. The argument order must match the
      // constructor's, since several parameters share a type and a swap would still compile.
      return new VideoSubtitleFeedbackLayoutBinding((RelativeLayout) rootView, btnCancel, btnSubmit,
          llRbFormatMessy, llRbIncorrectTrans, llRbMissSub, rbFormatMessy, rbIncorrectTrans,
          rbMissSub);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
