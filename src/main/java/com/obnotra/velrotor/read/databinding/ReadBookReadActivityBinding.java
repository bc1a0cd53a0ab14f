/*
 * Binds the read_book_read_activity layout, whose root is a LinearLayout, to typed fields. These
 * include the project view classes ReadView, ReadMainMenuDialog and CustomReadBookCoverPageView
 * alongside platform widgets. inflate produces the view tree, and bind resolves every id beneath
 * the root in field-name order. The results reach the private constructor only if all were found.
 * bind is public, so a root inflated elsewhere can be bound too, provided it is a LinearLayout. No
 * field refers to the root itself, so getRoot is the only way to reach the outer LinearLayout.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.page.ReadView;
import com.obnotra.velrotor.read.page.menus.ReadMainMenuDialog;
import com.obnotra.velrotor.read.widget.CustomReadBookCoverPageView;

public final class ReadBookReadActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike some bindings, none of the public fields aliases this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final CustomReadBookCoverPageView bookDetailsLayout;

  @NonNull
  public final FrameLayout chapterLockOverlay;

  @NonNull
  public final ProgressBar coinProgress;

  @NonNull
  public final ImageView cursorLeft;

  @NonNull
  public final ImageView cursorRight;

  @NonNull
  public final FrameLayout flReadCoinProgress;

  @NonNull
  public final ImageView ivBlurBackground;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final LinearLayout llReadCoinProgress;

  /**
   * Typed as plain View, so whatever view class sits under navigation_bar binds without a cast
   * failure.
   */
  @NonNull
  public final View navigationBar;

  /**
   * ReadMainMenuDialog is found by id like the other fields, which requires it to be a View
   * subclass placed in the layout.
   */
  @NonNull
  public final ReadMainMenuDialog readMenu;

  @NonNull
  public final ReadView readView;

  /**
   * Also plain View, so any class under text_menu_position is accepted.
   */
  @NonNull
  public final View textMenuPosition;

  @NonNull
  public final TextView tvCoinNumber;

  @NonNull
  public final TextView tvCoinNumberAnim;

  /**
   * Several parameters share a type (three FrameLayouts, four ImageViews, two Views, two
   * TextViews). Their order must match the call in bind, since a swap would compile and silently
   * misassign views.
   */
  private ReadBookReadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdContainer,
      @NonNull CustomReadBookCoverPageView bookDetailsLayout,
      @NonNull FrameLayout chapterLockOverlay, @NonNull ProgressBar coinProgress,
      @NonNull ImageView cursorLeft, @NonNull ImageView cursorRight,
      @NonNull FrameLayout flReadCoinProgress, @NonNull ImageView ivBlurBackground,
      @NonNull ImageView ivLockIcon, @NonNull LinearLayout llReadCoinProgress,
      @NonNull View navigationBar, @NonNull ReadMainMenuDialog readMenu,
      @NonNull ReadView readView, @NonNull View textMenuPosition, @NonNull TextView tvCoinNumber,
      @NonNull TextView tvCoinNumberAnim) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bookDetailsLayout = bookDetailsLayout;
    this.chapterLockOverlay = chapterLockOverlay;
    this.coinProgress = coinProgress;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.flReadCoinProgress = flReadCoinProgress;
    this.ivBlurBackground = ivBlurBackground;
    this.ivLockIcon = ivLockIcon;
    this.llReadCoinProgress = llReadCoinProgress;
    this.navigationBar = navigationBar;
    this.readMenu = readMenu;
    this.readView = readView;
    this.textMenuPosition = textMenuPosition;
    this.tvCoinNumber = tvCoinNumber;
    this.tvCoinNumberAnim = tvCoinNumberAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookReadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookReadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the root is attached manually below so the binding
    // wraps this layout rather than the parent.
    View root = inflater.inflate(R.layout.read_book_read_activity, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookReadActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Lookups run in field-name order and stop at the first null. If both coin_progress and
    // read_view were missing, the message would name coin_progress.
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.book_details_layout;
      CustomReadBookCoverPageView bookDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsLayout == null) {
        break missingId;
      }

      id = R.id.chapter_lock_overlay;
      FrameLayout chapterLockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chapterLockOverlay == null) {
        break missingId;
      }

      id = R.id.coin_progress;
      ProgressBar coinProgress = ViewBindings.findChildViewById(rootView, id);
      if (coinProgress == null) {
        break missingId;
      }

      id = R.id.cursor_left;
      ImageView cursorLeft = ViewBindings.findChildViewById(rootView, id);
      if (cursorLeft == null) {
        break missingId;
      }

      id = R.id.cursor_right;
      ImageView cursorRight = ViewBindings.findChildViewById(rootView, id);
      if (cursorRight == null) {
        break missingId;
      }

      id = R.id.fl_read_coin_progress;
      FrameLayout flReadCoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (flReadCoinProgress == null) {
        break missingId;
      }

      id = R.id.iv_blur_background;
      ImageView ivBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBackground == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.ll_read_coin_progress;
      LinearLayout llReadCoinProgress = ViewBindings.findChildViewById(rootView, id);
      if (llReadCoinProgress == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.read_menu;
      // A view under read_menu that is not a ReadMainMenuDialog throws ClassCastException on this
      // assignment, not the missing-id exception.
      ReadMainMenuDialog readMenu = ViewBindings.findChildViewById(rootView, id);
      if (readMenu == null) {
        break missingId;
      }

      id = R.id.read_view;
      // The same cast rule holds for ReadView: a view of the wrong class fails here rather than
      // being reported as missing.
      ReadView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.text_menu_position;
      View textMenuPosition = ViewBindings.findChildViewById(rootView, id);
      if (textMenuPosition == null) {
        break missingId;
      }

      id = R.id.tv_coin_number;
      TextView tvCoinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNumber == null) {
        break missingId;
      }

      id = R.id.tv_coin_number_anim;
      TextView tvCoinNumberAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNumberAnim == null) {
        break missingId;
      }

      // This root cast is the only check that the root is a LinearLayout. It runs after all
      // sixteen lookups, so a wrong root type combined with a missing child reports the missing id
      // first.
      return new ReadBookReadActivityBinding((LinearLayout) rootView, bannerAdContainer,
          bookDetailsLayout, chapterLockOverlay, coinProgress, cursorLeft, cursorRight,
          flReadCoinProgress, ivBlurBackground, ivLockIcon, llReadCoinProgress, navigationBar,
          readMenu, readView, textMenuPosition, tvCoinNumber, tvCoinNumberAnim);
    }
    // getResourceName is called only on failure and gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
