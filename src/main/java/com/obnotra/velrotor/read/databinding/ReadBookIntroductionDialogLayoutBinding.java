/*
 * Gives typed access to the views of the read_book_introduction_dialog_layout, whose root is a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind finds the close icon
 * and three text views by id, reuses the root as llRoot, and only then constructs the binding. The
 * first absent id raises a NullPointerException that names it.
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

public final class ReadBookIntroductionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvIntroductionContent;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvReadMore;

  /**
   * Three parameters are TextViews, so their order must match the call in bind or the title,
   * content and read-more views would be swapped without any error.
   */
  private ReadBookIntroductionDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llRoot,
      @NonNull TextView tvIntroductionContent, @NonNull TextView tvIntroductionTitle,
      @NonNull TextView tvReadMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.tvIntroductionContent = tvIntroductionContent;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvReadMore = tvReadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookIntroductionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookIntroductionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, so the returned binding
    // always wraps this layout's own root.
    View root = inflater.inflate(R.layout.read_book_introduction_dialog_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookIntroductionDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // llRoot and getRoot return the same LinearLayout. A root of another class fails with
      // ClassCastException at this cast, after iv_close was already found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvIntroductionContent;
      TextView tvIntroductionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionContent == null) {
        break missingId;
      }

      id = R.id.tv_introduction_title;
      TextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tv_read_more;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      return new ReadBookIntroductionDialogLayoutBinding((LinearLayout) rootView, ivClose, llRoot,
          tvIntroductionContent, tvIntroductionTitle, tvReadMore);
    }
    // Only the first missing id, in lookup order, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
