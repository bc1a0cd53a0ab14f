/*
 * Binds the episode item layout, a FrameLayout root holding an inner container, a lock icon and an
 * episode label, to typed final fields. inflate creates the view tree from the layout resource and
 * passes the root to bind. bind finds the three children in order and fails on the first one that
 * is absent.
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

public final class VideoDetailsItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvEpisode;

  /**
   * Private so instances come only from bind, after all three child lookups have succeeded.
   */
  private VideoDetailsItemEpisodeBinding(@NonNull FrameLayout rootView,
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
  public static VideoDetailsItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets the item root, not parent. A non-null parent still supplies the
    // root's layout parameters, and addView below needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_details_item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsItemEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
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

      // Both rootView and indicatorContainer are FrameLayouts. The cast needs the layout's root to
      // be one as well, and it is reached only after all lookups have passed.
      return new VideoDetailsItemEpisodeBinding((FrameLayout) rootView, indicatorContainer, ivLock,
          tvEpisode);
    }
    // If iv_lock is missing, id still holds R.id.iv_lock and tv_episode is never searched, so the
    // message names iv_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
