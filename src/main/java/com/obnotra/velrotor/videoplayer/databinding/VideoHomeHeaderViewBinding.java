/*
 * Binds the video_home_header_view layout, whose root element is itself a VideoHomeHeaderView. No
 * child views are looked up, so the binding only holds and returns that root.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.VideoHomeHeaderView;

public final class VideoHomeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final VideoHomeHeaderView rootView;

  private VideoHomeHeaderViewBinding(@NonNull VideoHomeHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoHomeHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_home_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeHeaderViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null argument. It throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a VideoHomeHeaderView, or this cast throws a ClassCastException.
    return new VideoHomeHeaderViewBinding((VideoHomeHeaderView) rootView);
  }
}
