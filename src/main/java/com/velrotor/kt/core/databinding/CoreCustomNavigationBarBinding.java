/*
 * Inflates or binds the core_custom_navigation_bar layout and keeps typed references to its back
 * button, content frame, title text and root ConstraintLayout. Both inflate overloads build the
 * view tree and pass it to bind, and bind can also be called directly on a tree that already
 * exists. bind looks up each required child by id and throws an exception that names the first id
 * it cannot find.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.R;

public final class CoreCustomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout navigationContent;

  /**
   * Same object as rootView, because bind casts the layout root for this field instead of
   * searching its children.
   */
  @NonNull
  public final ConstraintLayout navigationRootView;

  @NonNull
  public final TextView titleText;

  private CoreCustomNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout navigationContent,
      @NonNull ConstraintLayout navigationRootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.navigationContent = navigationContent;
    this.navigationRootView = navigationRootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreCustomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * params and the new root is returned, not the parent. The root is then added by hand, which
   * means parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static CoreCustomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_custom_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreCustomNavigationBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order backButton, navigationContent, titleText, and the first
    // null breaks out with id still set to that child's id. For example, a layout without
    // titleText gives a message ending in id/titleText. The root cast runs only after the first
    // two lookups succeed.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.navigationContent;
      FrameLayout navigationContent = ViewBindings.findChildViewById(rootView, id);
      if (navigationContent == null) {
        break missingId;
      }

      ConstraintLayout navigationRootView = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CoreCustomNavigationBarBinding((ConstraintLayout) rootView, backButton,
          navigationContent, navigationRootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
