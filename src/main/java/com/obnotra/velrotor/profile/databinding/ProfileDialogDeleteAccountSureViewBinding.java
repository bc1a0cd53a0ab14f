/*
 * Gives typed access to a layout with a LinearLayout root holding two AppCompatButtons, an inner
 * LinearLayout, a MaterialRadioButton and a title TextView. The inflate methods load the layout
 * and pass it to bind. bind looks up each view by id in a fixed order and builds the binding only
 * if all five are present; otherwise it throws naming the first missing id. Each binding keeps
 * final references and no other state.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.obnotra.velrotor.profile.R;

/**
 * The ids here are already camel case, so each field carries its id's exact name; for example,
 * R.id.btnOk backs btnOk, and error messages show these names.
 */
public final class ProfileDialogDeleteAccountSureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayout llAgreePro;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind with all five views already
   * checked for null.
   */
  private ProfileDialogDeleteAccountSureViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull LinearLayout llAgreePro, @NonNull MaterialRadioButton radioButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llAgreePro = llAgreePro;
    this.radioButton = radioButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogDeleteAccountSureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDialogDeleteAccountSureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only provides layout params. addView attaches afterwards,
    // keeping the inflated root as the value bound, and a null parent with attachToParent true
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.profile_dialog_delete_account_sure_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogDeleteAccountSureViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookup order sets which id is reported: with btnOk and tvTitle both missing, the message
    // names btnOk.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.llAgreePro;
      LinearLayout llAgreePro = ViewBindings.findChildViewById(rootView, id);
      if (llAgreePro == null) {
        break missingId;
      }

      id = R.id.radioButton;
      // The view under this id must be a MaterialRadioButton or a subclass of it; any other class
      // makes this assignment throw ClassCastException instead of the missing-view error.
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all lookups succeed.
      return new ProfileDialogDeleteAccountSureViewBinding((LinearLayout) rootView, btnCancel,
          btnOk, llAgreePro, radioButton, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
