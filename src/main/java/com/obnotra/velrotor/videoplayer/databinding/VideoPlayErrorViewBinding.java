/*
 * Gives typed access to the views of the video_play_error_view layout: a RelativeLayout root
 * holding a retry Button. bind looks up the button and throws NullPointerException naming its id
 * if absent. The rlErrorLayout field is not looked up; it is the root RelativeLayout itself.
 * inflate builds the layout and hands its root to bind.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoPlayErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final RelativeLayout rlErrorLayout;

  private VideoPlayErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull RelativeLayout rlErrorLayout) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.rlErrorLayout = rlErrorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_play_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayErrorViewBinding bind(@NonNull View rootView) {
    // The button is checked before the root cast, so a missing button is reported even when the
    // root is not a RelativeLayout.
    int id = R.id.btnRetry;
    Button btnRetry = ViewBindings.findChildViewById(rootView, id);
    if (btnRetry == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any other class throws ClassCastException here.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    RelativeLayout rlErrorLayout = (RelativeLayout) rootView;

    // rootView_ and rlErrorLayout are the same object, so getRoot() and rlErrorLayout return one
    // view.
    return new VideoPlayErrorViewBinding(rootView_, btnRetry, rlErrorLayout);
  }
}
