package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

//import com.velrotor.kt.core.resource.layouts.DescSubtitleLayout; //TMP(subtitles)
//import com.velrotor.kt.core.resource.layouts.SubtitleView; //TMP(subtitles)
import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.VideoControlView;

/**
 * Holds the fourteen required children of R.layout.video_player_item_view. Unlike the other two
 * bindings, the root here is a FrameLayout, so bind must be given a view of that type.
 */
public final class VideoPlayerItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final VideoControlView control;

  @NonNull
  public final RelativeLayout rlErrorLayout;

//  @NonNull //TMP(subtitles)
//  public final DescSubtitleLayout subtitleDescLayout; //TMP(subtitles)

//  @NonNull //TMP(subtitles)
//  public final SubtitleView subtitleView; //TMP(subtitles)

  @NonNull
  public final ImageView videoBtnEp;

  @NonNull
  public final ImageView videoBtnScale;

  @NonNull
  public final FrameLayout videoFlContainer;

  @NonNull
  public final FrameLayout videoFlLoading;

  @NonNull
  public final ImageView videoIvCover;

  @NonNull
  public final LinearLayout videoLlBottom;

  @NonNull
  public final LinearLayout videoLlEpChoice;

  @NonNull
  public final ProgressBar videoProgressBar;

  @NonNull
  public final TextView videoTvEpNumber;

  private VideoPlayerItemViewBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
      @NonNull VideoControlView control, @NonNull RelativeLayout rlErrorLayout,
//      @NonNull DescSubtitleLayout subtitleDescLayout, @NonNull SubtitleView subtitleView, //TMP(subtitles)
       //TMP(subtitles) replaces the line above
      @NonNull ImageView videoBtnEp, @NonNull ImageView videoBtnScale,
      @NonNull FrameLayout videoFlContainer, @NonNull FrameLayout videoFlLoading,
      @NonNull ImageView videoIvCover, @NonNull LinearLayout videoLlBottom,
      @NonNull LinearLayout videoLlEpChoice, @NonNull ProgressBar videoProgressBar,
      @NonNull TextView videoTvEpNumber) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.control = control;
    this.rlErrorLayout = rlErrorLayout;
//    this.subtitleDescLayout = subtitleDescLayout; //TMP(subtitles)
//    this.subtitleView = subtitleView; //TMP(subtitles)
    this.videoBtnEp = videoBtnEp;
    this.videoBtnScale = videoBtnScale;
    this.videoFlContainer = videoFlContainer;
    this.videoFlLoading = videoFlLoading;
    this.videoIvCover = videoIvCover;
    this.videoLlBottom = videoLlBottom;
    this.videoLlEpChoice = videoLlEpChoice;
    this.videoProgressBar = videoProgressBar;
    this.videoTvEpNumber = videoTvEpNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used during inflation, so the root's own layout_* attributes are dropped.
   */
  @NonNull
  public static VideoPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, because
    // attaching during inflate would return the parent and bind would then cast the parent instead
    // of this layout's root.
    View root = inflater.inflate(R.layout.video_player_item_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order starting with btnRetry. The first id not found stops the search and
   * is the only one reported, so a layout missing several views needs one fix per failed run to
   * reveal them all.
   */
  @NonNull
  public static VideoPlayerItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.control;
      VideoControlView control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.rlErrorLayout;
      RelativeLayout rlErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorLayout == null) {
        break missingId;
      }

//      id = R.id.subtitleDescLayout; //TMP(subtitles)
//      DescSubtitleLayout subtitleDescLayout = ViewBindings.findChildViewById(rootView, id); //TMP(subtitles)
//      if (subtitleDescLayout == null) { //TMP(subtitles)
//        break missingId; //TMP(subtitles)
//      } //TMP(subtitles)

//      id = R.id.subtitleView; //TMP(subtitles)
//      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id); //TMP(subtitles)
//      if (subtitleView == null) { //TMP(subtitles)
//        break missingId; //TMP(subtitles)
//      } //TMP(subtitles)

      id = R.id.video_btn_ep;
      ImageView videoBtnEp = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnEp == null) {
        break missingId;
      }

      id = R.id.video_btn_scale;
      ImageView videoBtnScale = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnScale == null) {
        break missingId;
      }

      id = R.id.video_fl_container;
      FrameLayout videoFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFlContainer == null) {
        break missingId;
      }

      id = R.id.video_fl_loading;
      FrameLayout videoFlLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoFlLoading == null) {
        break missingId;
      }

      id = R.id.video_iv_cover;
      ImageView videoIvCover = ViewBindings.findChildViewById(rootView, id);
      if (videoIvCover == null) {
        break missingId;
      }

      id = R.id.video_ll_bottom;
      LinearLayout videoLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoLlBottom == null) {
        break missingId;
      }

      id = R.id.video_ll_ep_choice;
      LinearLayout videoLlEpChoice = ViewBindings.findChildViewById(rootView, id);
      if (videoLlEpChoice == null) {
        break missingId;
      }

      id = R.id.video_progress_bar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = R.id.video_tv_ep_number;
      TextView videoTvEpNumber = ViewBindings.findChildViewById(rootView, id);
      if (videoTvEpNumber == null) {
        break missingId;
      }

      // All fourteen children were found. The FrameLayout cast is not checked above and throws
      // ClassCastException for any other root type.
      return new VideoPlayerItemViewBinding((FrameLayout) rootView, btnRetry, control,
//          rlErrorLayout, subtitleDescLayout, subtitleView, videoBtnEp, videoBtnScale, //TMP(subtitles)
          rlErrorLayout, videoBtnEp, videoBtnScale, //TMP(subtitles) replaces the line above
          videoFlContainer, videoFlLoading, videoIvCover, videoLlBottom, videoLlEpChoice,
          videoProgressBar, videoTvEpNumber);
    }
    // id is the value set just before the lookup that returned null. getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException, the same type a null parent in inflate
    // produces, so the two cases can only be told apart by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
