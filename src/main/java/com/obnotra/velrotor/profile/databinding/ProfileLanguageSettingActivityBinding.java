/*
 * Binds the profile_language_setting_activity layout: a LinearLayout root with a navigation bar, a
 * bottom LinearLayout, a RecyclerView and a Button. The inflate overloads build the tree and hand
 * it to bind. bind resolves the four children by ID in that order and either returns a binding
 * holding all of them or throws naming the first absent ID.
 */
package com.obnotra.velrotor.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.widgets.CustomNavigationBar;
import com.obnotra.velrotor.profile.R;

public final class ProfileLanguageSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavigationBar customNavigationBar;

  @NonNull
  public final LinearLayout llBottomBtnView;

  /**
   * Only the list container itself is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Shares the ID name tvConfirm and the Button type with the feedback binding; each class
   * resolves that ID inside its own layout tree.
   */
  @NonNull
  public final Button tvConfirm;

  private ProfileLanguageSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNavigationBar customNavigationBar, @NonNull LinearLayout llBottomBtnView,
      @NonNull RecyclerView rvLanguage, @NonNull Button tvConfirm) {
    this.rootView = rootView;
    this.customNavigationBar = customNavigationBar;
    this.llBottomBtnView = llBottomBtnView;
    this.rvLanguage = rvLanguage;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLanguageSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLanguageSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.profile_language_setting_activity, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLanguageSettingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customNavigationBar;
      CustomNavigationBar customNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (customNavigationBar == null) {
        break missingId;
      }

      id = R.id.llBottomBtnView;
      LinearLayout llBottomBtnView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtnView == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast happens after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProfileLanguageSettingActivityBinding((LinearLayout) rootView,
          customNavigationBar, llBottomBtnView, rvLanguage, tvConfirm);
    }
    // Converts the numeric ID of the failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
