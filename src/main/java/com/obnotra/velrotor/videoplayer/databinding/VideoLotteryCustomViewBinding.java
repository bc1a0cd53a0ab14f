/*
 * Gives typed access to the views of the video_lottery_custom_view layout: a ConstraintLayout root
 * holding a CustomLotteryView and a close ImageView. inflate creates the layout and passes its
 * root to bind. bind looks up the two children in order and returns a binding only when both are
 * present; otherwise it throws NullPointerException naming the first missing id. The fields are
 * final, so the binding stays tied to one view tree.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.common.widget.CustomLotteryView;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoLotteryCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLotteryView customLotteryWebView;

  @NonNull
  public final ImageView icClose;

  private VideoLotteryCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLotteryView customLotteryWebView, @NonNull ImageView icClose) {
    this.rootView = rootView;
    this.customLotteryWebView = customLotteryWebView;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLotteryCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLotteryCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater size the root for that parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.video_lottery_custom_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLotteryCustomViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.custom_lottery_web_view;
      // findChildViewById is generic, so the declared type decides the cast. A child with this id
      // of another class gives ClassCastException rather than null.
      CustomLotteryView customLotteryWebView = ViewBindings.findChildViewById(rootView, id);
      if (customLotteryWebView == null) {
        break missingId;
      }

      id = R.id.ic_close;
      // Reached only after the lottery view was found. If both are missing, the message names
      // custom_lottery_web_view.
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children passed.
      return new VideoLotteryCustomViewBinding((ConstraintLayout) rootView, customLotteryWebView,
          icClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
