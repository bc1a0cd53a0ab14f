/*
 * Ties the episode bottom sheet layout to typed references. inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up the close icon and the two
 * RecyclerView lists and stores them in final fields. The constructor is private, so every
 * instance comes out of bind, and a held binding has all three views found.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoDetailsEpisodeBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvEpisodeNumBtn;

  @NonNull
  public final RecyclerView rvEpisodes;

  /**
   * Private so that only bind can create an instance, and only after it has found each child view;
   * the fields are never reassigned afterwards.
   */
  private VideoDetailsEpisodeBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvEpisodeNumBtn,
      @NonNull RecyclerView rvEpisodes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvEpisodeNumBtn = rvEpisodeNumBtn;
    this.rvEpisodes = rvEpisodes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsEpisodeBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsEpisodeBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so bind receives the inflated root rather than parent.
    // Attaching happens in addView below, which needs parent to be non-null when attachToParent is
    // true. With false, a non-null parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.video_details_episode_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsEpisodeBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvEpisodeNumBtn;
      RecyclerView rvEpisodeNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodeNumBtn == null) {
        break missingId;
      }

      id = R.id.rvEpisodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's root view to
      // be a LinearLayout.
      return new VideoDetailsEpisodeBottomSheetDialogBinding((LinearLayout) rootView, ivClose,
          rvEpisodeNumBtn, rvEpisodes);
    }
    // id still holds the lookup that failed. For example, if rvEpisodeNumBtn is absent, the block
    // exits there and rvEpisodes is never searched, so the message names rvEpisodeNumBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
