/*
 * Gives typed access to the views of the video_item_loading_view layout, whose FrameLayout root
 * holds a ProgressBar. bind looks up the progress bar as the only child and throws
 * NullPointerException naming its id if it is absent. The videoFlLoading field is not looked up;
 * it is the root FrameLayout itself. inflate builds the layout and forwards its root to bind.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoItemLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoFlLoading;

  @NonNull
  public final ProgressBar videoProgressBar;

  private VideoItemLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoFlLoading, @NonNull ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.videoFlLoading = videoFlLoading;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. It is attached below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_item_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemLoadingViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when the progress bar exists.
    FrameLayout rootView_ = (FrameLayout) rootView;

    int id = R.id.video_progress_bar;
    ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (videoProgressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // videoFlLoading and rootView are the same FrameLayout, so both of the first two arguments get
    // rootView_.
    return new VideoItemLoadingViewBinding(rootView_, rootView_, videoProgressBar);
  }
}
