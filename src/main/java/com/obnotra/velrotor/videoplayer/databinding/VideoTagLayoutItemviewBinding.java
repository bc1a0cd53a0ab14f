/*
 * Binds the video_tag_layout_itemview layout, whose root is a lone TextView with no child lookups.
 * inflate creates it and bind wraps it, storing the same view as both root and tagText.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoTagLayoutItemviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so changing it changes what getRoot returns.
   */
  @NonNull
  public final TextView tagText;

  private VideoTagLayoutItemviewBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTagLayoutItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTagLayoutItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_tag_layout_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTagLayoutItemviewBinding bind(@NonNull View rootView) {
    // With no child lookup, this check and the TextView cast below are the only validation bind
    // performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the tag text.
    TextView tagText = (TextView) rootView;

    // The cast above throws ClassCastException for a root of any other view type, so reaching this
    // line means the root is a TextView.
    return new VideoTagLayoutItemviewBinding((TextView) rootView, tagText);
  }
}
