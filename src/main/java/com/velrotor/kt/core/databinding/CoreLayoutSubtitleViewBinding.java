/*
 * Binds the core_layout_subtitle_view layout, a FrameLayout root with two TextViews for a subtitle
 * and its description. inflate builds the tree, and bind resolves both children by id or throws
 * with the name of the one it cannot find.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.R;

public final class CoreLayoutSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the field of the same name in CoreDescSubtitleHorizontalViewBinding, which is that
   * layout's root, this is a child located by the tvDescSubtitle id.
   */
  @NonNull
  public final TextView tvDescSubtitle;

  @NonNull
  public final TextView tvSubtitle;

  private CoreLayoutSubtitleViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDescSubtitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.tvDescSubtitle = tvDescSubtitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreLayoutSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws from addView. When it is false, the
   * returned root is detached and the caller must add it.
   */
  @NonNull
  public static CoreLayoutSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_layout_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreLayoutSubtitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tvDescSubtitle is checked before tvSubtitle, so when both are absent the message names
    // tvDescSubtitle. The FrameLayout cast runs only after both children are found.
    missingId: {
      id = R.id.tvDescSubtitle;
      TextView tvDescSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new CoreLayoutSubtitleViewBinding((FrameLayout) rootView, tvDescSubtitle, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
