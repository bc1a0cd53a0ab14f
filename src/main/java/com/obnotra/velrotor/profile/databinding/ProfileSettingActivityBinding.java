/*
 * Gives typed access to the views of the profile_setting_activity layout: a LinearLayout root plus
 * nine children (the sign-out text view, the navigation bar, five LinearLayout rows and two text
 * views). Either inflate overload builds the view tree and passes it to bind, which looks up each
 * required child by ID and calls the private constructor only when all are found. A missing child
 * or a root of another type makes bind throw, so every built instance holds all its views. The
 * binding keeps no other state.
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

import com.velrotor.kt.core.resource.widgets.CustomNavigationBar;
import com.obnotra.velrotor.profile.R;

public final class ProfileSettingActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSignOut;

  @NonNull
  public final CustomNavigationBar customNavigationBar;

  @NonNull
  public final LinearLayout llAppVersionName;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llTermsOfService;

  @NonNull
  public final TextView tvAppCacheSize;

  @NonNull
  public final TextView tvAppVersionName;

  /**
   * Private so instances come only from bind, which has already found every argument in the
   * layout.
   */
  private ProfileSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSignOut,
      @NonNull CustomNavigationBar customNavigationBar, @NonNull LinearLayout llAppVersionName,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llDeleteAccount,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llTermsOfService,
      @NonNull TextView tvAppCacheSize, @NonNull TextView tvAppVersionName) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.customNavigationBar = customNavigationBar;
    this.llAppVersionName = llAppVersionName;
    this.llClearCache = llClearCache;
    this.llDeleteAccount = llDeleteAccount;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llTermsOfService = llTermsOfService;
    this.tvAppCacheSize = tvAppCacheSize;
    this.tvAppVersionName = tvAppVersionName;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ProfileSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching, so the parent only supplies layout params;
    // inflating with true would return the parent instead of the layout root, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.profile_setting_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the search, so a null result breaks out with id naming
    // the first missing view in this order. For example, with only tvAppCacheSize absent, seven
    // lookups succeed, the eighth breaks, and tvAppVersionName is never searched.
    missingId: {
      id = R.id.btn_sign_out;
      TextView btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.customNavigationBar;
      CustomNavigationBar customNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (customNavigationBar == null) {
        break missingId;
      }

      id = R.id.llAppVersionName;
      LinearLayout llAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersionName == null) {
        break missingId;
      }

      id = R.id.llClearCache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.llDeleteAccount;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llTermsOfService;
      LinearLayout llTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (llTermsOfService == null) {
        break missingId;
      }

      id = R.id.tvAppCacheSize;
      TextView tvAppCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCacheSize == null) {
        break missingId;
      }

      id = R.id.tvAppVersionName;
      TextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ProfileSettingActivityBinding((LinearLayout) rootView, btnSignOut,
          customNavigationBar, llAppVersionName, llClearCache, llDeleteAccount, llPrivacyPolicy,
          llTermsOfService, tvAppCacheSize, tvAppVersionName);
    }
    // Turns the numeric ID into its resource name, such as <package>:id/btn_sign_out, so the error
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
