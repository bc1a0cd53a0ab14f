/*
 * Binds the core_layout_empty_view layout, a LinearLayout that holds a retry TextView, an
 * empty-state image, a progress bar and an empty-state message. Either inflate overload builds the
 * tree and hands it to bind. bind resolves the four children by id and constructs the binding only
 * when every one of them is found.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.R;

public final class CoreLayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the btnRetry element in the layout must be a TextView or a subclass of
   * it. Any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvEmptyText;

  private CoreLayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageView ivEmpty, @NonNull ProgressBar loadingView,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivEmpty = ivEmpty;
    this.loadingView = loadingView;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreLayoutEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnRetry, iv_empty, loadingView, tv_empty_text, and each failure
    // breaks out with id holding the id that failed. Only the first missing view is reported, even
    // when several are absent.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new CoreLayoutEmptyViewBinding((LinearLayout) rootView, btnRetry, ivEmpty, loadingView,
          tvEmptyText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // layout without the progress bar produces a message ending in id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
