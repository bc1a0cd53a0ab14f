/*
 * Inflates common_lottery_web_activity and checks that it holds the two views the activity needs,
 * failing at once with the missing view's resource name if not. Every inflation goes through bind,
 * which looks the views up by ID and returns them as fields.
 */
package com.velrotor.kt.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.common.widget.CustomLotteryView;
import com.velrotor.kt.core.R;

/**
 * Binds common_lottery_web_activity: the lottery page (webView) and its close button.
 */
public final class CommonLotteryWebActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomLotteryView webView;

  @NonNull
  public final ImageView icClose;

  /**
   * Private: instances come only from inflate or bind, after both views are found.
   */
  private CommonLotteryWebActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CustomLotteryView webView, @NonNull ImageView icClose) {
    this.rootView = rootView;
    this.webView = webView;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLotteryWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLotteryWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is added by hand below; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.common_lottery_web_activity, parent, false);
    // Passing attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLotteryWebActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing view breaks out with id still holding the ID that failed, so the
    // error names that view.
    missingId: {
      id = R.id.webView;
      CustomLotteryView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      return new CommonLotteryWebActivityBinding((FrameLayout) rootView, webView, icClose);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
