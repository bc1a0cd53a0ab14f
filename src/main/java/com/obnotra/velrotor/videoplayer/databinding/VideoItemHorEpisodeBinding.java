/*
 * Gives typed access to the views of the video_item_hor_episode layout. It expects the same three
 * child ids and the same FrameLayout root as the episode item binding, and differs from it only in
 * the layout it inflates. inflate creates the layout and passes its root to bind. bind returns a
 * binding only when the indicator container, the lock image and the episode text are all present;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoItemHorEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvEpisode;

  private VideoItemHorEpisodeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout indicatorContainer, @NonNull ImageView ivLock,
      @NonNull TextView tvEpisode) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.ivLock = ivLock;
    this.tvEpisode = tvEpisode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemHorEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemHorEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach set to false lets the root get layout params suited to that
    // parent. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.video_item_hor_episode, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemHorEpisodeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      // Casting the root needs it to be a FrameLayout. Any other root class gives
      // ClassCastException here.
      return new VideoItemHorEpisodeBinding((FrameLayout) rootView, indicatorContainer, ivLock,
          tvEpisode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
