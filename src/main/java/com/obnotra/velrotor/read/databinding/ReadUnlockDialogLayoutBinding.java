/*
 * Binds the read_unlock_dialog_layout layout: a RelativeLayout root holding a LinearLayout and
 * three TextViews, two of them under the ids btn_cancel and btn_view_ad. Both inflate overloads
 * end in bind, which finds the four children by id in order. It constructs the binding only after
 * all four are present, and the first absent one aborts with a NullPointerException naming its id.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;

public final class ReadUnlockDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnViewAd;

  @NonNull
  public final LinearLayout llDialogContainer;

  @NonNull
  public final TextView tvUnlockMessage;

  /**
   * Private, so every instance passes through bind's lookups and no field can be null.
   */
  private ReadUnlockDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnViewAd,
      @NonNull LinearLayout llDialogContainer, @NonNull TextView tvUnlockMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnViewAd = btnViewAd;
    this.llDialogContainer = llDialogContainer;
    this.tvUnlockMessage = tvUnlockMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadUnlockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadUnlockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here; attaching is left to the addView below,
    // so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.read_unlock_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadUnlockDialogLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup first stores its id, so when a find returns null the break leaves the block with
    // the failing id ready for the message after it.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_view_ad;
      TextView btnViewAd = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAd == null) {
        break missingId;
      }

      id = R.id.ll_dialog_container;
      LinearLayout llDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_unlock_message;
      TextView tvUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockMessage == null) {
        break missingId;
      }

      // Only reached when none of the four lookups broke out; the root is cast to RelativeLayout,
      // the type the constructor expects.
      return new ReadUnlockDialogLayoutBinding((RelativeLayout) rootView, btnCancel, btnViewAd,
          llDialogContainer, tvUnlockMessage);
    }
    // For example, a layout lacking btn_view_ad passes the btn_cancel check, leaves id at
    // R.id.btn_view_ad, and produces an exception whose text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
