/*
 * Inflates or binds R.layout.home_histroy_fragment and exposes its LinearLayout root and eight
 * children: two StateLayout containers, two RecyclerView lists, a LinearLayout and three
 * TextViews. The inflate overloads pass the inflated root to bind. bind looks up the children by
 * id in field order and builds the instance only after all eight are found. The fields are final
 * and set once, so the object only caches those lookups.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.obnotra.velrotor.home.R;

public final class HomeHistroyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateLayout bookStateLayout;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnTabDrama;

  @NonNull
  public final TextView btnTabNovel;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final RecyclerView rvBookHistory;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final StateLayout videoStateLayout;

  /**
   * bind has already checked each argument for null, so the constructor only stores them.
   */
  private HomeHistroyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull StateLayout bookStateLayout, @NonNull TextView btnEdit,
      @NonNull TextView btnTabDrama, @NonNull TextView btnTabNovel,
      @NonNull LinearLayout llTabLayout, @NonNull RecyclerView rvBookHistory,
      @NonNull RecyclerView rvHistory, @NonNull StateLayout videoStateLayout) {
    this.rootView = rootView;
    this.bookStateLayout = bookStateLayout;
    this.btnEdit = btnEdit;
    this.btnTabDrama = btnTabDrama;
    this.btnTabNovel = btnTabNovel;
    this.llTabLayout = llTabLayout;
    this.rvBookHistory = rvBookHistory;
    this.rvHistory = rvHistory;
    this.videoStateLayout = videoStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHistroyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that inflate returns the inflated LinearLayout for bind, not the
   * parent. A true attachToParent therefore needs a non-null parent for addView.
   */
  @NonNull
  public static HomeHistroyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_histroy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHistroyFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    // Lookups run in field order. The first null leaves id set to that child's id and skips every
    // later lookup, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.bookStateLayout;
      StateLayout bookStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookStateLayout == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_tab_drama;
      TextView btnTabDrama = ViewBindings.findChildViewById(rootView, id);
      if (btnTabDrama == null) {
        break missingId;
      }

      id = R.id.btn_tab_novel;
      TextView btnTabNovel = ViewBindings.findChildViewById(rootView, id);
      if (btnTabNovel == null) {
        break missingId;
      }

      id = R.id.ll_tab_layout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.rvBookHistory;
      RecyclerView rvBookHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvBookHistory == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.videoStateLayout;
      StateLayout videoStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoStateLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws a
      // ClassCastException here, after all children have been found.
      return new HomeHistroyFragmentBinding((LinearLayout) rootView, bookStateLayout, btnEdit,
          btnTabDrama, btnTabNovel, llTabLayout, rvBookHistory, rvHistory, videoStateLayout);
    }
    // getResourceName maps the failing id to a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
