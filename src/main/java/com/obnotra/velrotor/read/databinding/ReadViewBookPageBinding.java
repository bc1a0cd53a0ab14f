/*
 * Binds the read_view_book_page layout, a FrameLayout root with eleven required descendants: a
 * ConstraintLayout, a ContentTextView, a CustomReadBookCoverPageView, an ImageView, a
 * LinearLayout, three BatteryViews and three more FrameLayouts. inflate creates the view and
 * passes it to bind, which resolves those eleven by id and reuses the root as vwRoot, so getRoot
 * and vwRoot return the same FrameLayout. Construction succeeds only once every lookup finds its
 * view, and the first failure is reported by id name in a NullPointerException.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.page.ContentTextView;
import com.obnotra.velrotor.read.page.views.BatteryView;
import com.obnotra.velrotor.read.widget.CustomReadBookCoverPageView;

public final class ReadViewBookPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final ContentTextView contentTextView;

  @NonNull
  public final CustomReadBookCoverPageView flCoverLayout;

  @NonNull
  public final ImageView ivHeaderLeft;

  @NonNull
  public final FrameLayout llFooter;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final BatteryView tvFooterLeft;

  @NonNull
  public final BatteryView tvFooterRight;

  @NonNull
  public final BatteryView tvHeaderLeft;

  @NonNull
  public final FrameLayout vwNavigationBar;

  /**
   * Same object as rootView: bind fills it with the root cast rather than a looked-up child, so it
   * can never be the missing view.
   */
  @NonNull
  public final FrameLayout vwRoot;

  @NonNull
  public final FrameLayout vwStatusBar;

  /**
   * Private, so instances exist only after bind has found all eleven children.
   */
  private ReadViewBookPageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContentLayout, @NonNull ContentTextView contentTextView,
      @NonNull CustomReadBookCoverPageView flCoverLayout, @NonNull ImageView ivHeaderLeft,
      @NonNull FrameLayout llFooter, @NonNull LinearLayout llHeader,
      @NonNull BatteryView tvFooterLeft, @NonNull BatteryView tvFooterRight,
      @NonNull BatteryView tvHeaderLeft, @NonNull FrameLayout vwNavigationBar,
      @NonNull FrameLayout vwRoot, @NonNull FrameLayout vwStatusBar) {
    this.rootView = rootView;
    this.clContentLayout = clContentLayout;
    this.contentTextView = contentTextView;
    this.flCoverLayout = flCoverLayout;
    this.ivHeaderLeft = ivHeaderLeft;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.tvFooterLeft = tvFooterLeft;
    this.tvFooterRight = tvFooterRight;
    this.tvHeaderLeft = tvHeaderLeft;
    this.vwNavigationBar = vwNavigationBar;
    this.vwRoot = vwRoot;
    this.vwStatusBar = vwStatusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadViewBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-appropriate layout
    // params; the addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.read_view_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadViewBookPageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup records its id before searching, so breaking out of this block on a null result
    // leaves the failing id for the message below.
    missingId: {
      // Lookups run in field order, and each later lookup is attempted only if all earlier ones
      // succeeded.
      id = R.id.clContentLayout;
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.content_text_view;
      ContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.flCoverLayout;
      CustomReadBookCoverPageView flCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (flCoverLayout == null) {
        break missingId;
      }

      id = R.id.iv_header_left;
      ImageView ivHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLeft == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      FrameLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_footer_left;
      BatteryView tvFooterLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterLeft == null) {
        break missingId;
      }

      id = R.id.tv_footer_right;
      BatteryView tvFooterRight = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterRight == null) {
        break missingId;
      }

      id = R.id.tv_header_left;
      BatteryView tvHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLeft == null) {
        break missingId;
      }

      id = R.id.vw_navigation_bar;
      FrameLayout vwNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (vwNavigationBar == null) {
        break missingId;
      }

      // Placed between lookups without changing id, so a failure at the vw_status_bar lookup that
      // follows still reports that lookup's own id.
      FrameLayout vwRoot = (FrameLayout) rootView;

      id = R.id.vw_status_bar;
      FrameLayout vwStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vwStatusBar == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the same root is passed twice, once as the binding's root
      // and once as vwRoot.
      return new ReadViewBookPageBinding((FrameLayout) rootView, clContentLayout, contentTextView,
          flCoverLayout, ivHeaderLeft, llFooter, llHeader, tvFooterLeft, tvFooterRight,
          tvHeaderLeft, vwNavigationBar, vwRoot, vwStatusBar);
    }
    // If the layout lacked tv_footer_right, the checks through ll_header and tv_footer_left would
    // pass, id would hold R.id.tv_footer_right at the break, and the message would end with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
