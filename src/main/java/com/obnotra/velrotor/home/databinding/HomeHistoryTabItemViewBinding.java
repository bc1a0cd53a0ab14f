/*
 * Binds R.layout.home_history_tab_item_view, whose root is the TextView itself, so both stored
 * references point at the same view. inflate passes the inflated view to bind, which does no child
 * lookup and only casts.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.home.R;

public final class HomeHistoryTabItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private HomeHistoryTabItemViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHistoryTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHistoryTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated TextView rather than the parent.
    View root = inflater.inflate(R.layout.home_history_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHistoryTabItemViewBinding bind(@NonNull View rootView) {
    // Null is rejected here even though the parameter is annotated NonNull. A root that is not a
    // TextView fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new HomeHistoryTabItemViewBinding((TextView) rootView, textView);
  }
}
