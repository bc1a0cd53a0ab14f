/*
 * Gives typed access to the four TextViews of an item layout whose root is a ConstraintLayout.
 * Both inflate methods load the layout and hand it to bind. bind looks up each view by id and
 * builds the binding only when all four are present; otherwise it throws with the resource name of
 * the first missing id. Each binding holds final references and no other state.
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

public final class ProfileCoinExchangeItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExchange;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvType;

  /**
   * The constructor is private; only bind calls it, and only after every lookup has succeeded.
   */
  private ProfileCoinExchangeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnExchange, @NonNull TextView tvCoinNum, @NonNull TextView tvRole,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.tvCoinNum = tvCoinNum;
    this.tvRole = tvRole;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCoinExchangeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCoinExchangeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params. Attaching is done with addView, so
    // the returned root is the item layout itself, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.profile_coin_exchange_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCoinExchangeItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order btn_exchange, tv_coin_num, tv_role, tv_type. If tv_role and tv_type
    // are both absent, only tv_role appears in the message.
    missingId: {
      id = R.id.btn_exchange;
      TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass, so a root of
      // another type throws ClassCastException here.
      return new ProfileCoinExchangeItemViewBinding((ConstraintLayout) rootView, btnExchange,
          tvCoinNum, tvRole, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
