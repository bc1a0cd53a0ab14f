/*
 * Binds a layout rooted in a LinearLayout to its four TabItemLayout children as typed fields, so
 * callers reach each tab without repeated lookups. Both inflate overloads build the view and pass
 * it to bind. bind resolves every child by id and constructs the binding only when all four are
 * present; otherwise it throws with the first absent id's name.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.home.R;
import com.obnotra.velrotor.home.widget.TabItemLayout;

public final class HomeTabConinerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabItemLayout tabHomeDrama;

  @NonNull
  public final TabItemLayout tabHomeHistory;

  @NonNull
  public final TabItemLayout tabHomeProfile;

  @NonNull
  public final TabItemLayout tabHomeVip;

  private HomeTabConinerBinding(@NonNull LinearLayout rootView, @NonNull TabItemLayout tabHomeDrama,
      @NonNull TabItemLayout tabHomeHistory, @NonNull TabItemLayout tabHomeProfile,
      @NonNull TabItemLayout tabHomeVip) {
    this.rootView = rootView;
    this.tabHomeDrama = tabHomeDrama;
    this.tabHomeHistory = tabHomeHistory;
    this.tabHomeProfile = tabHomeProfile;
    this.tabHomeVip = tabHomeVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabConinerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabConinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent, while a
    // non-null parent still supplies its layout params. Attaching is then done by hand, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_tab_coniner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabConinerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the lookup that failed: if tab_home_history is absent, id is
    // R.id.tab_home_history when the message is built.
    missingId: {
      id = R.id.tab_home_drama;
      TabItemLayout tabHomeDrama = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeDrama == null) {
        break missingId;
      }

      id = R.id.tab_home_history;
      TabItemLayout tabHomeHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeHistory == null) {
        break missingId;
      }

      id = R.id.tab_home_profile;
      TabItemLayout tabHomeProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeProfile == null) {
        break missingId;
      }

      id = R.id.tab_home_vip;
      TabItemLayout tabHomeVip = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new HomeTabConinerBinding((LinearLayout) rootView, tabHomeDrama, tabHomeHistory,
          tabHomeProfile, tabHomeVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
