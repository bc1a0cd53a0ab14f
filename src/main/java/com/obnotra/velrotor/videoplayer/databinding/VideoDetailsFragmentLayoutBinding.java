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
import com.google.android.material.appbar.AppBarLayout;
import com.obnotra.velrotor.videoplayer.R;
//import com.obnotra.velrotor.videoplayer.widget.VideoDetailsCustomEpisodeLayout; //TMP(episodes)
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsHeadLayout;

/**
 * Holds the RelativeLayout root of the video details screen and seventeen child views. Each
 * child's field type must match its element in the layout, and none may be absent.
 */
public final class VideoDetailsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

//  @NonNull //TMP(episodes)
//  public final VideoDetailsCustomEpisodeLayout customVideoEpisodeLayout; //TMP(episodes)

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
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvSimilarLabel;

  @NonNull
  public final ExpandableTextView tvVideoDesc;

  /**
   * Arguments follow the same order as the fields and as the call at the end of bind. Adding or
   * removing a view means changing all three together.
   */
  private VideoDetailsFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
//      @NonNull VideoDetailsCustomEpisodeLayout customVideoEpisodeLayout, //TMP(episodes)
      @NonNull VideoDetailsHeadLayout headerContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivShare, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llPlay, @NonNull RadioButton rbIntroduction,
      @NonNull RadioButton rbSimilar, @NonNull FrameLayout rlToolbar,
      @NonNull RecyclerView roleRecycleView, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView similarRecycle, @NonNull TextView tvEpisodes,
      @NonNull TextView tvSimilarLabel, @NonNull ExpandableTextView tvVideoDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
//    this.customVideoEpisodeLayout = customVideoEpisodeLayout; //TMP(episodes)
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
    this.tvEpisodes = tvEpisodes;
    this.tvSimilarLabel = tvSimilarLabel;
    this.tvVideoDesc = tvVideoDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added below by hand, so bind always
    // receives the inflated root and not the parent. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.video_details_fragment_layout, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. When several views are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

//      id = R.id.customVideoEpisodeLayout; //TMP(episodes)
      // The result type is inferred from the assignment. A view with this id that is not a
      // VideoDetailsCustomEpisodeLayout throws ClassCastException here instead of the missing-view
      // error.
//      VideoDetailsCustomEpisodeLayout customVideoEpisodeLayout = ViewBindings.findChildViewById(rootView, id); //TMP(episodes)
//      if (customVideoEpisodeLayout == null) { //TMP(episodes)
//        break missingId; //TMP(episodes)
//      } //TMP(episodes)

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
      // Whatever its name says, the element with this id must be a FrameLayout or a subclass of
      // it.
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

      // This cast throws ClassCastException unless the layout's top element is a RelativeLayout.
      return new VideoDetailsFragmentLayoutBinding((RelativeLayout) rootView, appBarLayout,
//          customVideoEpisodeLayout, headerContent, ivBack, ivFavorite, ivShare, llFavorite, llPlay, //TMP(episodes)
          headerContent, ivBack, ivFavorite, ivShare, llFavorite, llPlay, //TMP(episodes) replaces the line above
          rbIntroduction, rbSimilar, rlToolbar, roleRecycleView, scrollView, similarRecycle,
          tvEpisodes, tvSimilarLabel, tvVideoDesc);
    }
    // id still holds the lookup that failed, and getResourceName turns it into text of the form
    // package:id/ivShare for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
