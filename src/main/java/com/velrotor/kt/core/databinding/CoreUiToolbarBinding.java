/*
 * Binds a toolbar layout whose LinearLayout root holds a Material toolbar and a divider view. Both
 * inflate methods inflate the layout and then call bind, which looks up the two children by id and
 * fails if either is absent.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrotor.kt.core.R;

public final class CoreUiToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as plain View, so the divider lookup succeeds whatever widget class the layout uses for
   * it.
   */
  @NonNull
  public final View toolbarDivider;

  private CoreUiToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreUiToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not built against any container and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreUiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned; attaching when asked
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.core_ui_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreUiToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // If toolbar is missing, id is still R.id.toolbar and the divider is never looked up.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have passed.
      return new CoreUiToolbarBinding((LinearLayout) rootView, toolbar, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
