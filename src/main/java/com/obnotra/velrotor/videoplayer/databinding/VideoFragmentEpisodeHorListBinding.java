/*
 * Binds a layout whose root view is itself a RecyclerView. inflate creates
 * R.layout.video_fragment_episode_hor_list, and bind exposes that root both through getRoot() and
 * as recyclerView, which are the same object. No child lookup is done, so bind fails only on a
 * null root or a root that is not a RecyclerView.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoFragmentEpisodeHorListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private VideoFragmentEpisodeHorListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentEpisodeHorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentEpisodeHorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_fragment_episode_hor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentEpisodeHorListBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is caught here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView. No ID lookup is needed, since
    // the list is the root.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new VideoFragmentEpisodeHorListBinding((RecyclerView) rootView, recyclerView);
  }
}
