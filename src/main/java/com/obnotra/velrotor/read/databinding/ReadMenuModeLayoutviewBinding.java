/*
 * Holds typed references to a menu panel under a LinearLayout root: five image buttons, two image
 * views, a ChapterSeekBar and two titles. Callers get an instance from inflate, which builds the
 * layout and hands it to bind, or from bind on a view already inflated. bind resolves the ten
 * children in a fixed order and stops at the first absent one. An instance therefore exists only
 * when all ten are present, and its final fields are set once in the private constructor.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.widget.ChapterSeekBar;

public final class ReadMenuModeLayoutviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivModeBg0;

  @NonNull
  public final ImageButton ivModeBg1;

  @NonNull
  public final ImageButton ivModeBg2;

  @NonNull
  public final ImageButton ivModeBg3;

  @NonNull
  public final ImageButton ivModeBg4;

  @NonNull
  public final ImageView ivModeBrightnessLeft;

  @NonNull
  public final ImageView ivModeBrightnessRight;

  @NonNull
  public final ChapterSeekBar readBrightnessProgress;

  @NonNull
  public final TextView tvColorTitle;

  @NonNull
  public final TextView tvLightnessTitle;

  /**
   * Several parameters share a type, so swapped arguments would still compile. The call at the end
   * of bind must keep this exact order.
   */
  private ReadMenuModeLayoutviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivModeBg0, @NonNull ImageButton ivModeBg1,
      @NonNull ImageButton ivModeBg2, @NonNull ImageButton ivModeBg3,
      @NonNull ImageButton ivModeBg4, @NonNull ImageView ivModeBrightnessLeft,
      @NonNull ImageView ivModeBrightnessRight, @NonNull ChapterSeekBar readBrightnessProgress,
      @NonNull TextView tvColorTitle, @NonNull TextView tvLightnessTitle) {
    this.rootView = rootView;
    this.ivModeBg0 = ivModeBg0;
    this.ivModeBg1 = ivModeBg1;
    this.ivModeBg2 = ivModeBg2;
    this.ivModeBg3 = ivModeBg3;
    this.ivModeBg4 = ivModeBg4;
    this.ivModeBrightnessLeft = ivModeBrightnessLeft;
    this.ivModeBrightnessRight = ivModeBrightnessRight;
    this.readBrightnessProgress = readBrightnessProgress;
    this.tvColorTitle = tvColorTitle;
    this.tvLightnessTitle = tvLightnessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuModeLayoutviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuModeLayoutviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it, and bind
    // always receives the panel root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.read_menu_mode_layoutview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuModeLayoutviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The buttons are checked in index order 0 to 4. If buttons 2 and 4 are both absent, the
      // exception names iv_mode_bg_2.
      id = R.id.iv_mode_bg_0;
      ImageButton ivModeBg0 = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBg0 == null) {
        break missingId;
      }

      id = R.id.iv_mode_bg_1;
      ImageButton ivModeBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBg1 == null) {
        break missingId;
      }

      id = R.id.iv_mode_bg_2;
      ImageButton ivModeBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBg2 == null) {
        break missingId;
      }

      id = R.id.iv_mode_bg_3;
      ImageButton ivModeBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBg3 == null) {
        break missingId;
      }

      id = R.id.iv_mode_bg_4;
      ImageButton ivModeBg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBg4 == null) {
        break missingId;
      }

      id = R.id.iv_mode_brightness_left;
      ImageView ivModeBrightnessLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBrightnessLeft == null) {
        break missingId;
      }

      id = R.id.iv_mode_brightness_right;
      ImageView ivModeBrightnessRight = ViewBindings.findChildViewById(rootView, id);
      if (ivModeBrightnessRight == null) {
        break missingId;
      }

      id = R.id.read_brightness_progress;
      // findChildViewById is generic, so the type comes from this assignment. A view with this id
      // that is not a ChapterSeekBar throws ClassCastException instead of the missing-id message.
      ChapterSeekBar readBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (readBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_lightness_title;
      TextView tvLightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightnessTitle == null) {
        break missingId;
      }

      return new ReadMenuModeLayoutviewBinding((LinearLayout) rootView, ivModeBg0, ivModeBg1,
          ivModeBg2, ivModeBg3, ivModeBg4, ivModeBrightnessLeft, ivModeBrightnessRight,
          readBrightnessProgress, tvColorTitle, tvLightnessTitle);
    }
    // Reached only by a break, with id still holding the lookup that failed. getResourceName turns
    // it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
