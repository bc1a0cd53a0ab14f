/*
 * Wraps the core_desc_subtitle_horizontal_view layout, whose root is itself the TextView exposed
 * as tvDescSubtitle, so inflate creates the view and bind only casts it.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrotor.kt.core.R;

public final class CoreDescSubtitleHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, because the layout has no child to look up and both fields hold the
   * single TextView.
   */
  @NonNull
  public final TextView tvDescSubtitle;

  private CoreDescSubtitleHorizontalViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvDescSubtitle) {
    this.rootView = rootView;
    this.tvDescSubtitle = tvDescSubtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDescSubtitleHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreDescSubtitleHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_desc_subtitle_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects a null root with a NullPointerException whose message is rootView. A root that is not
   * a TextView fails the cast with ClassCastException, and every other input succeeds.
   */
  @NonNull
  public static CoreDescSubtitleHorizontalViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvDescSubtitle = (TextView) rootView;

    return new CoreDescSubtitleHorizontalViewBinding((TextView) rootView, tvDescSubtitle);
  }
}
