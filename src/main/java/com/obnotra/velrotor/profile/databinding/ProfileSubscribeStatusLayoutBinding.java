/*
 * Binds the profile_subscribe_status_layout tree, a LinearLayout root holding the ll_vip_desc
 * container and five text views, to typed final fields. Both inflate overloads end in bind, which
 * checks six IDs in a fixed order and calls the private constructor only after every view is
 * found, so an instance never has a null field. The first missing view stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.profile.R;

public final class ProfileSubscribeStatusLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot for attaching or setting as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVipDesc;

  @NonNull
  public final TextView tvAdFree;

  @NonNull
  public final TextView tvExtensive;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscribeBtn;

  private ProfileSubscribeStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVipDesc, @NonNull TextView tvAdFree, @NonNull TextView tvExtensive,
      @NonNull TextView tvSubDesc, @NonNull TextView tvSubscribe, @NonNull TextView tvSubscribeBtn) {
    this.rootView = rootView;
    this.llVipDesc = llVipDesc;
    this.tvAdFree = tvAdFree;
    this.tvExtensive = tvExtensive;
    this.tvSubDesc = tvSubDesc;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeBtn = tvSubscribeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSubscribeStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSubscribeStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root; attaching is left to the explicit
    // addView so bind always receives that root.
    View root = inflater.inflate(R.layout.profile_subscribe_status_layout, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSubscribeStatusLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If only tv_sub_desc is missing, the first three lookups succeed, id is R.id.tv_sub_desc at
    // the break, and the last two IDs are never searched.
    missingId: {
      id = R.id.ll_vip_desc;
      LinearLayout llVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (llVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_free;
      TextView tvAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFree == null) {
        break missingId;
      }

      id = R.id.tv_extensive;
      TextView tvExtensive = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensive == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The lookup order here decides which ID is reported when several views are missing at once.
      id = R.id.tvSubscribeBtn;
      TextView tvSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ProfileSubscribeStatusLayoutBinding((LinearLayout) rootView, llVipDesc, tvAdFree,
          tvExtensive, tvSubDesc, tvSubscribe, tvSubscribeBtn);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
