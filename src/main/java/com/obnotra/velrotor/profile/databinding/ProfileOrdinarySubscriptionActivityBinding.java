/*
 * Gives typed access to the views of the profile_ordinary_subscription_activity layout. The
 * inflate methods build the view tree, attach it to a parent only on request, and pass the root to
 * bind. bind looks up the close image and the subscribe layout by id, and either returns an
 * instance holding them or throws. The ConstraintLayout root is stored for getRoot.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.common.widget.CommonSubscribeLayout;
import com.obnotra.velrotor.profile.R;

public final class ProfileOrdinarySubscriptionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonSubscribeLayout subscribeLayout;

  /**
   * Private, so instances only come from bind, which has already checked that both child views
   * exist.
   */
  private ProfileOrdinarySubscriptionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull CommonSubscribeLayout subscribeLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.subscribeLayout = subscribeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOrdinarySubscriptionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOrdinarySubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params and
    // returns the layout's own root. Attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.profile_ordinary_subscription_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOrdinarySubscriptionActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first one that comes back null leaves the block with id still
    // holding that view's id. If iv_close is missing, subscribeLayout is never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.subscribeLayout;
      CommonSubscribeLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ProfileOrdinarySubscriptionActivityBinding((ConstraintLayout) rootView, ivClose,
          subscribeLayout);
    }
    // Turns the numeric id of the first missing view into a name of the form package:id/entry, so
    // the error message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
