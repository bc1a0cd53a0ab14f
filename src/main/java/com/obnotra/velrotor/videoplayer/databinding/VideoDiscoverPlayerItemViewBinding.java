package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

//import com.velrotor.kt.core.resource.layouts.DescSubtitleLayout; //TMP(subtitles)
//import com.velrotor.kt.core.resource.layouts.SubtitleView; //TMP(subtitles)
import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.VideoControlView;

/**
 * Binding for video_discover_player_item_view. The FrameLayout root must contain all nine child
 * views. bind fails on the first one missing, so a layout variant that drops any of them cannot
 * use this class.
 */
public final class VideoDiscoverPlayerItemViewBinding implements ViewBinding {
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
  public final FrameLayout videoFlContainer;

  @NonNull
  public final FrameLayout videoFlLoading;

  @NonNull
  public final ImageView videoIvCover;

  @NonNull
  public final ProgressBar videoProgressBar;

  private VideoDiscoverPlayerItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnRetry, @NonNull VideoControlView control,
//      @NonNull RelativeLayout rlErrorLayout, @NonNull DescSubtitleLayout subtitleDescLayout, //TMP(subtitles)
      @NonNull RelativeLayout rlErrorLayout, //TMP(subtitles) replaces the line above
//      @NonNull SubtitleView subtitleView, @NonNull FrameLayout videoFlContainer, //TMP(subtitles)
      @NonNull FrameLayout videoFlContainer, //TMP(subtitles) replaces the line above
      @NonNull FrameLayout videoFlLoading, @NonNull ImageView videoIvCover,
      @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.control = control;
    this.rlErrorLayout = rlErrorLayout;
//    this.subtitleDescLayout = subtitleDescLayout; //TMP(subtitles)
//    this.subtitleView = subtitleView; //TMP(subtitles)
    this.videoFlContainer = videoFlContainer;
    this.videoFlLoading = videoFlLoading;
    this.videoIvCover = videoIvCover;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDiscoverPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDiscoverPlayerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView below, so the root
    // is added once. attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.video_discover_player_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDiscoverPlayerItemViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its ID for the error message.
    int id;
    // Lookups go in field order and stop at the first miss, leaving its ID in id for the message.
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

      id = R.id.video_progress_bar;
      ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root. Other types throw ClassCastException.
      return new VideoDiscoverPlayerItemViewBinding((FrameLayout) rootView, btnRetry, control,
//          rlErrorLayout, subtitleDescLayout, subtitleView, videoFlContainer, videoFlLoading, //TMP(subtitles)
          rlErrorLayout, videoFlContainer, videoFlLoading, //TMP(subtitles) replaces the line above
          videoIvCover, videoProgressBar);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the absent
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
