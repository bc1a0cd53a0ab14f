/*
 * Wraps the profile_feedback_activity layout, whose root is a RelativeLayout, with typed
 * references to a navigation bar, an EditText and a Button. inflate builds the tree and passes it
 * to bind, which resolves the three children by ID in order and throws with the resource name of
 * the first one that is absent.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.widgets.CustomNavigationBar;
import com.obnotra.velrotor.profile.R;

public final class ProfileFeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomNavigationBar customNavigationBar;

  @NonNull
  public final EditText edFeedBack;

  /**
   * Despite the tv prefix this is a Button, matching the type that bind assigns the tvConfirm view
   * to.
   */
  @NonNull
  public final Button tvConfirm;

  private ProfileFeedbackActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomNavigationBar customNavigationBar, @NonNull EditText edFeedBack,
      @NonNull Button tvConfirm) {
    this.rootView = rootView;
    this.customNavigationBar = customNavigationBar;
    this.edFeedBack = edFeedBack;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; the optional add to parent
    // follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFeedbackActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customNavigationBar;
      // CustomNavigationBar comes from the com.velrotor.kt.core.resource.widgets package; if the
      // view under this ID is not one, the assignment throws ClassCastException rather than
      // reporting a missing view.
      CustomNavigationBar customNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (customNavigationBar == null) {
        break missingId;
      }

      id = R.id.edFeedBack;
      EditText edFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (edFeedBack == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The unchecked root cast requires the top view of the layout to be a RelativeLayout.
      return new ProfileFeedbackActivityBinding((RelativeLayout) rootView, customNavigationBar,
          edFeedBack, tvConfirm);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
