/*
 * Wraps a layout whose root is a LinearLayoutCompat with no child views exposed, so the binding
 * holds only the root returned by getRoot.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.home.R;

public final class HomeTestSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private HomeTestSearchBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTestSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, and addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.home_test_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTestSearchBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding being built around a null
    // root; it throws NullPointerException with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeTestSearchBinding((LinearLayoutCompat) rootView);
  }
}
