/*
 * Binds the video_sub_language_item_view layout: a LinearLayout root with a RadioButton and a
 * TextView. inflate creates the tree, optionally adds it to a parent and hands the root to bind.
 * bind finds both children by id or throws naming the first one missing.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoSubLanguageItemViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbLanguage;

  @NonNull
  public final TextView tvLanguage;

  private VideoSubLanguageItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbLanguage, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.rbLanguage = rbLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSubLanguageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSubLanguageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the item root instead of parent. parent only lends layout
    // params, and the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.video_sub_language_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSubLanguageItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // rb_language is tried first, so it is the id reported when both views are missing.
      id = R.id.rb_language;
      RadioButton rbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rbLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Both lookups succeeded, so every field of the new binding is non-null.
      return new VideoSubLanguageItemViewBinding((LinearLayout) rootView, rbLanguage, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
