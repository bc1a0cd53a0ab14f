/*
 * Wraps the video_details_layout view tree in an object whose eighteen public final fields hold
 * its named child views, so callers reach them without repeated id lookups. Either inflate
 * overload turns the layout resource into a view tree and hands it to bind; bind can also be
 * called directly on a tree inflated elsewhere. bind looks up every required child by id and
 * builds the instance through the private constructor. A lookup that returns null stops
 * construction and throws an exception naming that view's resource, so a returned binding never
 * has a null field.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsCustomEpisodeLayout;
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsHeadLayout;

public final class VideoDetailsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * RelativeLayout, so it is the top of the tree rather than one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final VideoDetailsCustomEpisodeLayout customVideoEpisodeLayout;

  @NonNull
  public final VideoDetailsHeadLayout headerContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RadioButton rbIntroduction;

  @NonNull
  public final RadioButton rbSimilar;

  @NonNull
  public final FrameLayout rlToolbar;

  @NonNull
  public final RecyclerView roleRecycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView similarRecycle;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvSimilarLabel;

  @NonNull
  public final ExpandableTextView tvVideoDesc;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null; the constructor itself does no checking and just stores each reference.
   */
  private VideoDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull VideoDetailsCustomEpisodeLayout customVideoEpisodeLayout,
      @NonNull VideoDetailsHeadLayout headerContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivShare, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llPlay, @NonNull RadioButton rbIntroduction,
      @NonNull RadioButton rbSimilar, @NonNull FrameLayout rlToolbar,
      @NonNull RecyclerView roleRecycleView, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView similarRecycle, @NonNull StateLayout stateLayout,
      @NonNull TextView tvEpisodes, @NonNull TextView tvSimilarLabel,
      @NonNull ExpandableTextView tvVideoDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.customVideoEpisodeLayout = customVideoEpisodeLayout;
    this.headerContent = headerContent;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.ivShare = ivShare;
    this.llFavorite = llFavorite;
    this.llPlay = llPlay;
    this.rbIntroduction = rbIntroduction;
    this.rbSimilar = rbSimilar;
    this.rlToolbar = rlToolbar;
    this.roleRecycleView = roleRecycleView;
    this.scrollView = scrollView;
    this.similarRecycle = similarRecycle;
    this.stateLayout = stateLayout;
    this.tvEpisodes = tvEpisodes;
    this.tvSimilarLabel = tvSimilarLabel;
    this.tvVideoDesc = tvVideoDesc;
  }

  /**
   * Returns the same root object on every call, typed as RelativeLayout so callers get its
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static VideoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the root. Because of this, the call returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.video_details_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and either returns a complete
   * binding or throws. rootView must be the RelativeLayout at the top of this layout, or the final
   * cast fails with ClassCastException.
   */
  @NonNull
  public static VideoDetailsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error message.
    int id;
    // The checks run in declaration order and stop at the first miss, so when several views are
    // absent only the earliest is reported. For example, if appBarLayout is found but
    // customVideoEpisodeLayout is not, id still holds R.id.customVideoEpisodeLayout at the break
    // and no later lookups happen.
    missingId: {
      // Each step stores the id before searching, so a failed search leaves the matching id in
      // place for the message below.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.customVideoEpisodeLayout;
      // The result is assigned to the declared widget type, so a view with this id but a different
      // class throws ClassCastException here instead of reaching the missing-view message.
      VideoDetailsCustomEpisodeLayout customVideoEpisodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customVideoEpisodeLayout == null) {
        break missingId;
      }

      id = R.id.headerContent;
      VideoDetailsHeadLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.rbIntroduction;
      RadioButton rbIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rbIntroduction == null) {
        break missingId;
      }

      id = R.id.rbSimilar;
      RadioButton rbSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rbSimilar == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      FrameLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.roleRecycleView;
      RecyclerView roleRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (roleRecycleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.similarRecycle;
      RecyclerView similarRecycle = ViewBindings.findChildViewById(rootView, id);
      if (similarRecycle == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvEpisodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tvSimilarLabel;
      TextView tvSimilarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarLabel == null) {
        break missingId;
      }

      id = R.id.tvVideoDesc;
      ExpandableTextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast of rootView to RelativeLayout
      // happens here, after the children are found.
      return new VideoDetailsLayoutBinding((RelativeLayout) rootView, appBarLayout,
          customVideoEpisodeLayout, headerContent, ivBack, ivFavorite, ivShare, llFavorite, llPlay,
          rbIntroduction, rbSimilar, rlToolbar, roleRecycleView, scrollView, similarRecycle,
          stateLayout, tvEpisodes, tvSimilarLabel, tvVideoDesc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here at bind time with NullPointerException, instead
    // of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
