/*
 * Binds the history tab layout: inflate builds the tree and hands it to bind, which finds btnEdit,
 * headerLayout, tabLayout and viewPager in that order and stops at the first one absent. viewPager
 * is a ViewPager2, so its pages come from a RecyclerView.Adapter such as a FragmentStateAdapter.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obnotra.velrotor.home.R;

/**
 * Holds the views of R.layout.home_history_tab_fragment, the history tab: the header (its tab row
 * and edit button) over the pages.
 */
public final class HomeHistoryTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; built only by bind once all four views exist.
   */
  private HomeHistoryTabFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEdit,
      @NonNull LinearLayout headerLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHistoryTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets parent's layout parameters yet is itself
    // returned; it is added to parent only when asked.
    View root = inflater.inflate(R.layout.home_history_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHistoryTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with its id kept in id.
    missingId: {
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new HomeHistoryTabFragmentBinding((LinearLayout) rootView, btnEdit, headerLayout,
          tabLayout, viewPager);
    }
    // For example, a layout without view_pager throws a message ending in the package name
    // followed by :id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
