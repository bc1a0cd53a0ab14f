/*
 * Wraps the core_desc_subtitle_vertical_view layout, whose only view is a VerticalTextView root
 * exposed both through getRoot and as viewVertical. inflate builds this view and bind casts it.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrotor.kt.core.R;
import com.velrotor.kt.core.resource.widgets.VerticalTextView;

public final class CoreDescSubtitleVerticalViewBinding implements ViewBinding {
  @NonNull
  private final VerticalTextView rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final VerticalTextView viewVertical;

  private CoreDescSubtitleVerticalViewBinding(@NonNull VerticalTextView rootView,
      @NonNull VerticalTextView viewVertical) {
    this.rootView = rootView;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public VerticalTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDescSubtitleVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, and the root is added by hand when
   * attachToParent is true. A null parent together with true therefore throws from addView.
   */
  @NonNull
  public static CoreDescSubtitleVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_desc_subtitle_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreDescSubtitleVerticalViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VerticalTextView viewVertical = (VerticalTextView) rootView;

    return new CoreDescSubtitleVerticalViewBinding((VerticalTextView) rootView, viewVertical);
  }
}
