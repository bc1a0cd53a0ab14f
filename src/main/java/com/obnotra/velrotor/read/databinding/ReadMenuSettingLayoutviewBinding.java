/*
 * Binds a settings panel under a LinearLayout root: three image views, three LinearLayout rows, a
 * ChapterSeekBar and seven text views. inflate creates the layout and defers to bind. bind
 * resolves all fourteen children by id in the order the fields are declared, and only then calls
 * the private constructor. Each public field is set once and is never null on a returned instance.
 * A lookup that returns null leaves the labeled block and becomes a NullPointerException naming
 * that id.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.widget.ChapterSeekBar;

public final class ReadMenuSettingLayoutviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPagePaging;

  @NonNull
  public final ImageView ivPageScrolling;

  @NonNull
  public final ImageView ivPageSimulation;

  @NonNull
  public final LinearLayout llPagePaging;

  @NonNull
  public final LinearLayout llPageScrolling;

  @NonNull
  public final LinearLayout llPageSimulation;

  @NonNull
  public final ChapterSeekBar readTextSizeProgress;

  @NonNull
  public final TextView tvPageEffectsTitle;

  @NonNull
  public final TextView tvPagePaging;

  @NonNull
  public final TextView tvPageScrolling;

  @NonNull
  public final TextView tvPageSimulation;

  @NonNull
  public final TextView tvStTextSizeMiu;

  @NonNull
  public final TextView tvStTextSizePlus;

  @NonNull
  public final TextView tvTypefaceTitle;

  /**
   * Fourteen child parameters of only four types follow the root, so arguments out of order would
   * still compile. The call at the end of bind must list them in this same sequence.
   */
  private ReadMenuSettingLayoutviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPagePaging, @NonNull ImageView ivPageScrolling,
      @NonNull ImageView ivPageSimulation, @NonNull LinearLayout llPagePaging,
      @NonNull LinearLayout llPageScrolling, @NonNull LinearLayout llPageSimulation,
      @NonNull ChapterSeekBar readTextSizeProgress, @NonNull TextView tvPageEffectsTitle,
      @NonNull TextView tvPagePaging, @NonNull TextView tvPageScrolling,
      @NonNull TextView tvPageSimulation, @NonNull TextView tvStTextSizeMiu,
      @NonNull TextView tvStTextSizePlus, @NonNull TextView tvTypefaceTitle) {
    this.rootView = rootView;
    this.ivPagePaging = ivPagePaging;
    this.ivPageScrolling = ivPageScrolling;
    this.ivPageSimulation = ivPageSimulation;
    this.llPagePaging = llPagePaging;
    this.llPageScrolling = llPageScrolling;
    this.llPageSimulation = llPageSimulation;
    this.readTextSizeProgress = readTextSizeProgress;
    this.tvPageEffectsTitle = tvPageEffectsTitle;
    this.tvPagePaging = tvPagePaging;
    this.tvPageScrolling = tvPageScrolling;
    this.tvPageSimulation = tvPageSimulation;
    this.tvStTextSizeMiu = tvStTextSizeMiu;
    this.tvStTextSizePlus = tvStTextSizePlus;
    this.tvTypefaceTitle = tvTypefaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuSettingLayoutviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuSettingLayoutviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only, since attachment is a separate step. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.read_menu_setting_layoutview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuSettingLayoutviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null in the fixed order wins and the later lookups never run. If
      // ll_page_scrolling and tv_typeface_title are both absent, the message names
      // ll_page_scrolling.
      id = R.id.iv_page_paging;
      ImageView ivPagePaging = ViewBindings.findChildViewById(rootView, id);
      if (ivPagePaging == null) {
        break missingId;
      }

      id = R.id.iv_page_scrolling;
      ImageView ivPageScrolling = ViewBindings.findChildViewById(rootView, id);
      if (ivPageScrolling == null) {
        break missingId;
      }

      id = R.id.iv_page_simulation;
      ImageView ivPageSimulation = ViewBindings.findChildViewById(rootView, id);
      if (ivPageSimulation == null) {
        break missingId;
      }

      // These row containers are separate children with their own ids, not the root. Each must be
      // a LinearLayout, or the assignment throws ClassCastException.
      id = R.id.ll_page_paging;
      LinearLayout llPagePaging = ViewBindings.findChildViewById(rootView, id);
      if (llPagePaging == null) {
        break missingId;
      }

      id = R.id.ll_page_scrolling;
      LinearLayout llPageScrolling = ViewBindings.findChildViewById(rootView, id);
      if (llPageScrolling == null) {
        break missingId;
      }

      id = R.id.ll_page_simulation;
      LinearLayout llPageSimulation = ViewBindings.findChildViewById(rootView, id);
      if (llPageSimulation == null) {
        break missingId;
      }

      id = R.id.read_text_size_progress;
      // A view with this id that is not a ChapterSeekBar fails on assignment with
      // ClassCastException, not through the missing-id path.
      ChapterSeekBar readTextSizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (readTextSizeProgress == null) {
        break missingId;
      }

      id = R.id.tv_page_effects_title;
      TextView tvPageEffectsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageEffectsTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_paging;
      TextView tvPagePaging = ViewBindings.findChildViewById(rootView, id);
      if (tvPagePaging == null) {
        break missingId;
      }

      id = R.id.tv_page_scrolling;
      TextView tvPageScrolling = ViewBindings.findChildViewById(rootView, id);
      if (tvPageScrolling == null) {
        break missingId;
      }

      id = R.id.tv_page_simulation;
      TextView tvPageSimulation = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSimulation == null) {
        break missingId;
      }

      id = R.id.tv_st_text_size_miu;
      TextView tvStTextSizeMiu = ViewBindings.findChildViewById(rootView, id);
      if (tvStTextSizeMiu == null) {
        break missingId;
      }

      id = R.id.tv_st_text_size_plus;
      TextView tvStTextSizePlus = ViewBindings.findChildViewById(rootView, id);
      if (tvStTextSizePlus == null) {
        break missingId;
      }

      id = R.id.tv_typeface_title;
      TextView tvTypefaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypefaceTitle == null) {
        break missingId;
      }

      // The root cast comes only after every child is found. A root that is not a LinearLayout is
      // reported only when no child is missing.
      return new ReadMenuSettingLayoutviewBinding((LinearLayout) rootView, ivPagePaging,
          ivPageScrolling, ivPageSimulation, llPagePaging, llPageScrolling, llPageSimulation,
          readTextSizeProgress, tvPageEffectsTitle, tvPagePaging, tvPageScrolling, tvPageSimulation,
          tvStTextSizeMiu, tvStTextSizePlus, tvTypefaceTitle);
    }
    // At this point id holds the lookup that failed, and getResourceName expands it into the
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
