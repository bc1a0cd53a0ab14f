/*
 * Wraps the video_player_control_view layout so callers reach its child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads produce the root view and hand it
 * to bind. bind looks up each required child by resource id in a fixed order and builds the
 * instance only when all of them are present. A missing child stops the lookup at that point and
 * raises a NullPointerException naming the resource, so a returned binding never holds a null
 * view.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.PlayerProgressLayout;
import com.obnotra.velrotor.videoplayer.widget.VideoCCFeedBackBtnView;

/**
 * Every view field is assigned once in the private constructor, which only bind calls, so holders
 * of a binding can read any field without a null check.
 */
public final class VideoPlayerControlViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its RelativeLayout type matches the cast that bind
   * applies to the inflated root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flAdContainerRoot;

  @NonNull
  public final VideoCCFeedBackBtnView flCcFeedBack;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llVideoDesc;

  @NonNull
  public final LinearLayout llVideoMenus;

  @NonNull
  public final LinearLayout llWatchVideo;

  @NonNull
  public final PlayerProgressLayout playerProgress;

  /**
   * rlFavorite and rlLike are declared as LinearLayout despite their prefix, so the views with
   * these ids must be LinearLayouts or subclasses; otherwise the typed assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlFavorite;

  @NonNull
  public final LinearLayout rlLike;

  @NonNull
  public final RelativeLayout rlVideoTitle;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFavoriteNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvWatchVideoCount;

  @NonNull
  public final FrameLayout videoFlProgress;

  @NonNull
  public final LinearLayout videoLlTime;

  @NonNull
  public final ImageView videoPlayStatus;

  @NonNull
  public final TextView videoTimeCurr;

  @NonNull
  public final TextView videoTimeTotal;

  @NonNull
  public final TextView videoTvEpTitle;

  /**
   * Private, so bind is the only way to get an instance; arguments arrive in field declaration
   * order and are stored without checks because bind has already rejected any null lookup.
   */
  private VideoPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdContainer, @NonNull FrameLayout flAdContainerRoot,
      @NonNull VideoCCFeedBackBtnView flCcFeedBack, @NonNull ImageView ivCloseAd,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLike, @NonNull LinearLayout llVideoDesc,
      @NonNull LinearLayout llVideoMenus, @NonNull LinearLayout llWatchVideo,
      @NonNull PlayerProgressLayout playerProgress, @NonNull LinearLayout rlFavorite,
      @NonNull LinearLayout rlLike, @NonNull RelativeLayout rlVideoTitle,
      @NonNull TextView tvExpand, @NonNull TextView tvFavoriteNum, @NonNull TextView tvLikeNum,
      @NonNull TextView tvTag, @NonNull TextView tvVideoDesc,
      @NonNull TextView tvWatchVideoCount, @NonNull FrameLayout videoFlProgress,
      @NonNull LinearLayout videoLlTime, @NonNull ImageView videoPlayStatus,
      @NonNull TextView videoTimeCurr, @NonNull TextView videoTimeTotal,
      @NonNull TextView videoTvEpTitle) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.flAdContainerRoot = flAdContainerRoot;
    this.flCcFeedBack = flCcFeedBack;
    this.ivCloseAd = ivCloseAd;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.llVideoDesc = llVideoDesc;
    this.llVideoMenus = llVideoMenus;
    this.llWatchVideo = llWatchVideo;
    this.playerProgress = playerProgress;
    this.rlFavorite = rlFavorite;
    this.rlLike = rlLike;
    this.rlVideoTitle = rlVideoTitle;
    this.tvExpand = tvExpand;
    this.tvFavoriteNum = tvFavoriteNum;
    this.tvLikeNum = tvLikeNum;
    this.tvTag = tvTag;
    this.tvVideoDesc = tvVideoDesc;
    this.tvWatchVideoCount = tvWatchVideoCount;
    this.videoFlProgress = videoFlProgress;
    this.videoLlTime = videoLlTime;
    this.videoPlayStatus = videoPlayStatus;
    this.videoTimeCurr = videoTimeCurr;
    this.videoTimeTotal = videoTimeTotal;
    this.videoTvEpTitle = videoTvEpTitle;
  }

  /**
   * Returns the exact view handed to bind, which is the inflated layout root when the binding came
   * from inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_* attributes are not turned into layout params, and
   * nothing attaches the view, so the caller must add it to a container.
   */
  @NonNull
  public static VideoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, while passing parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.video_player_control_view, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced only on this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so if a required view is missing the exception
    // is thrown with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static VideoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // When every lookup succeeds, the return inside the block exits the method, so the code after
    // the block runs only after a break.
    missingId: {
      id = R.id.fl_ad_container;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // instead of throwing when no view has the id.
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.fl_ad_container_root;
      FrameLayout flAdContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainerRoot == null) {
        break missingId;
      }

      id = R.id.fl_cc_feed_back;
      VideoCCFeedBackBtnView flCcFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (flCcFeedBack == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      // Order matters for the error message: if both ivFavorite and ivLike are absent, the break
      // here reports the ivFavorite resource name and ivLike is never looked up.
      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.llVideoDesc;
      LinearLayout llVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDesc == null) {
        break missingId;
      }

      id = R.id.ll_video_menus;
      LinearLayout llVideoMenus = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMenus == null) {
        break missingId;
      }

      id = R.id.llWatchVideo;
      LinearLayout llWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (llWatchVideo == null) {
        break missingId;
      }

      id = R.id.playerProgress;
      PlayerProgressLayout playerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerProgress == null) {
        break missingId;
      }

      id = R.id.rlFavorite;
      LinearLayout rlFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rlFavorite == null) {
        break missingId;
      }

      id = R.id.rlLike;
      LinearLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rlVideoTitle;
      RelativeLayout rlVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvFavoriteNum;
      TextView tvFavoriteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteNum == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvVideoDesc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tvWatchVideoCount;
      TextView tvWatchVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideoCount == null) {
        break missingId;
      }

      id = R.id.video_fl_progress;
      FrameLayout videoFlProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoFlProgress == null) {
        break missingId;
      }

      id = R.id.video_ll_time;
      LinearLayout videoLlTime = ViewBindings.findChildViewById(rootView, id);
      if (videoLlTime == null) {
        break missingId;
      }

      id = R.id.video_play_status;
      ImageView videoPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayStatus == null) {
        break missingId;
      }

      id = R.id.video_time_curr;
      TextView videoTimeCurr = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeCurr == null) {
        break missingId;
      }

      id = R.id.video_time_total;
      TextView videoTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTotal == null) {
        break missingId;
      }

      id = R.id.video_tv_ep_title;
      TextView videoTvEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTvEpTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException after all children have been found.
      return new VideoPlayerControlViewBinding((RelativeLayout) rootView, flAdContainer,
          flAdContainerRoot, flCcFeedBack, ivCloseAd, ivFavorite, ivLike, llVideoDesc,
          llVideoMenus, llWatchVideo, playerProgress, rlFavorite, rlLike, rlVideoTitle, tvExpand,
          tvFavoriteNum, tvLikeNum, tvTag, tvVideoDesc, tvWatchVideoCount, videoFlProgress,
          videoLlTime, videoPlayStatus, videoTimeCurr, videoTimeTotal, videoTvEpTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view as declared in resources rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that guards against a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
