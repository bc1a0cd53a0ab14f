/*
 * Binds R.layout.home_item_discover_linea_view and caches its LinearLayout root, a
 * NoScrollRecyclerView and a TextView. inflate produces the root view and passes it to bind. bind
 * finds both children by id and fails with a NullPointerException naming the first one that is
 * absent.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.widgets.NoScrollRecyclerView;
import com.obnotra.velrotor.home.R;

public final class HomeItemDiscoverLineaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollRecyclerView rvLineaView;

  @NonNull
  public final TextView tvTypeTitle;

  private HomeItemDiscoverLineaViewBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollRecyclerView rvLineaView, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.rvLineaView = rvLineaView;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemDiscoverLineaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDiscoverLineaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated view itself, not the parent, for
    // bind. Attaching is done with addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_discover_linea_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDiscoverLineaViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // If rvLineaView is missing, tvTypeTitle is never looked up and the message names rvLineaView.
    missingId: {
      id = R.id.rvLineaView;
      NoScrollRecyclerView rvLineaView = ViewBindings.findChildViewById(rootView, id);
      if (rvLineaView == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A different root type
      // throws a ClassCastException here.
      return new HomeItemDiscoverLineaViewBinding((LinearLayout) rootView, rvLineaView,
          tvTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
