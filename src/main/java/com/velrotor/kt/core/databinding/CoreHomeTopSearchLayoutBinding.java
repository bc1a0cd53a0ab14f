/*
 * Wraps the core_home_top_search_layout layout and exposes only its LinearLayout root, with no
 * child views referenced, so bind needs no id lookups.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrotor.kt.core.R;

public final class CoreHomeTopSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CoreHomeTopSearchLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreHomeTopSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the new root rather than the parent,
   * then attaches that root itself when asked.
   */
  @NonNull
  public static CoreHomeTopSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_home_top_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null root and ClassCastException if the root is not a
   * LinearLayout. Any other root always succeeds, because no children are required.
   */
  @NonNull
  public static CoreHomeTopSearchLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoreHomeTopSearchLayoutBinding((LinearLayout) rootView);
  }
}
