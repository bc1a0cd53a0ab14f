/*
 * Gives typed access to a bottom-menu button made of an icon and a label under a LinearLayout
 * root. The inflate overloads create the view and pass it to bind. bind returns a binding only
 * when both children are found by id. Otherwise it throws a NullPointerException that names the
 * missing resource.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;

public final class ReadMenuBottomBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChapterBtn;

  @NonNull
  public final TextView tvChapterBtn;

  private ReadMenuBottomBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChapterBtn,
      @NonNull TextView tvChapterBtn) {
    this.rootView = rootView;
    this.ivChapterBtn = ivChapterBtn;
    this.tvChapterBtn = tvChapterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.read_menu_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuBottomBtnBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_chapter_btn;
      ImageView ivChapterBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterBtn == null) {
        break missingId;
      }

      id = R.id.tv_chapter_btn;
      TextView tvChapterBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterBtn == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a missing child is reported before a wrong root
      // type could raise ClassCastException.
      return new ReadMenuBottomBtnBinding((LinearLayout) rootView, ivChapterBtn, tvChapterBtn);
    }
    // The icon is looked up first, so if both children are absent the message names
    // iv_chapter_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
