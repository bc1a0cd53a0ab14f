/*
 * Binds the profile_language_item_view layout: a LinearLayout root holding an ImageView and a
 * TextView. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind
 * looks up both children by ID and throws with the resource name of whichever is found absent
 * first.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

public final class ProfileLanguageItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvLanguageName;

  private ProfileLanguageItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectStatus, @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.ivSelectStatus = ivSelectStatus;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLanguageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLanguageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attach false creates layout parameters from that container,
    // yet still returns the row root itself for bind.
    View root = inflater.inflate(R.layout.profile_language_item_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLanguageItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // ivSelectStatus is checked before tvLanguageName, so if both are missing only
      // ivSelectStatus is named in the exception.
      id = R.id.ivSelectStatus;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tvLanguageName;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ProfileLanguageItemViewBinding((LinearLayout) rootView, ivSelectStatus,
          tvLanguageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
