/*
 * Gives typed access to the views of the video_item_episode layout: a FrameLayout root holding an
 * indicator container, a lock image and an episode text view. Both inflate methods build the
 * layout and pass its root to bind. bind looks up each child by id and returns a binding only when
 * all three are found; otherwise it throws NullPointerException naming the first missing id. All
 * fields are final and set once by the private constructor, so a binding keeps pointing at the
 * tree it was bound to.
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

public final class VideoItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvEpisode;

  private VideoItemEpisodeBinding(@NonNull FrameLayout rootView,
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
  public static VideoItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout params. Attaching
    // is done by hand below, and only on request.
    View root = inflater.inflate(R.layout.video_item_episode, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemEpisodeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      // Children are checked in this order, so when several are missing the message names
      // indicator_container first.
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

      // The cast needs the root to be a FrameLayout, or ClassCastException is thrown even though
      // every child was found.
      return new VideoItemEpisodeBinding((FrameLayout) rootView, indicatorContainer, ivLock,
          tvEpisode);
    }
    // getResourceName turns the int id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
