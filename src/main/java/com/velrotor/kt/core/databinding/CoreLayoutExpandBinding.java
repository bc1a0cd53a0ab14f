/*
 * Binds the core_layout_expand layout, a FrameLayout root that contains a LinearLayout, an
 * ImageView and three TextViews. inflate delegates to bind, which checks the five children by id,
 * reuses the root as expandRootFl, and throws with the name of the first missing id. The binding
 * keeps only these references and does no work after construction.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.R;

public final class CoreLayoutExpandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView expandContentTv;

  @NonNull
  public final TextView expandHelperTv;

  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final LinearLayout expandLl;

  /**
   * Same object as rootView, because bind casts the root instead of searching its children for
   * this view.
   */
  @NonNull
  public final FrameLayout expandRootFl;

  @NonNull
  public final TextView expandTv;

  private CoreLayoutExpandBinding(@NonNull FrameLayout rootView, @NonNull TextView expandContentTv,
      @NonNull TextView expandHelperTv, @NonNull ImageView expandIv,
      @NonNull LinearLayout expandLl, @NonNull FrameLayout expandRootFl,
      @NonNull TextView expandTv) {
    this.rootView = rootView;
    this.expandContentTv = expandContentTv;
    this.expandHelperTv = expandHelperTv;
    this.expandIv = expandIv;
    this.expandLl = expandLl;
    this.expandRootFl = expandRootFl;
    this.expandTv = expandTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreLayoutExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreLayoutExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_layout_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreLayoutExpandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in the order expand_content_tv, expand_helper_tv, expand_iv,
    // expand_ll, expand_tv, and the root cast sits between the last two. A root that is not a
    // FrameLayout therefore throws ClassCastException once the first four lookups succeed, before
    // expand_tv is checked.
    missingId: {
      id = R.id.expand_content_tv;
      TextView expandContentTv = ViewBindings.findChildViewById(rootView, id);
      if (expandContentTv == null) {
        break missingId;
      }

      id = R.id.expand_helper_tv;
      TextView expandHelperTv = ViewBindings.findChildViewById(rootView, id);
      if (expandHelperTv == null) {
        break missingId;
      }

      id = R.id.expand_iv;
      ImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.expand_ll;
      LinearLayout expandLl = ViewBindings.findChildViewById(rootView, id);
      if (expandLl == null) {
        break missingId;
      }

      FrameLayout expandRootFl = (FrameLayout) rootView;

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      return new CoreLayoutExpandBinding((FrameLayout) rootView, expandContentTv, expandHelperTv,
          expandIv, expandLl, expandRootFl, expandTv);
    }
    // Reached only through a break, with id left at the child that was null. For example, a
    // missing expand_iv gives a message ending in id/expand_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
