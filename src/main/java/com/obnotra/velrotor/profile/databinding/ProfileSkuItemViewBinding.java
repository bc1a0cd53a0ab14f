/*
 * Gives typed access to the three text views of the profile_sku_item_view layout under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which finds
 * btn_continue, tv_date and tv_description by ID in that order and builds the binding only if all
 * three exist; otherwise it throws, naming the first missing ID.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

public final class ProfileSkuItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  private ProfileSkuItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView tvDate, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSkuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSkuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.profile_sku_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSkuItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_date is missing, btn_continue has been found, id holds R.id.tv_date at the break, and
    // tv_description is never searched.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ProfileSkuItemViewBinding((ConstraintLayout) rootView, btnContinue, tvDate,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
