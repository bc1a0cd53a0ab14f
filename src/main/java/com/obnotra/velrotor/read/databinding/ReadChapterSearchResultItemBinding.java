/*
 * Binds a chapter search result row: a LinearLayout root holding a TextView title and a
 * HighlightTextView for the content. inflate creates the row from its layout resource and passes
 * the root to bind. bind looks up the two children in order and returns an immutable binding, or
 * throws naming the first id it could not resolve.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.widget.HighlightTextView;

public final class ReadChapterSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final HighlightTextView tvSearchContent;

  private ReadChapterSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChapterTitle, @NonNull HighlightTextView tvSearchContent) {
    this.rootView = rootView;
    this.tvChapterTitle = tvChapterTitle;
    this.tvSearchContent = tvSearchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChapterSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChapterSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can size the root's layout params. Attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.read_chapter_search_result_item, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChapterSearchResultItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // The title is looked up before the content. If both are absent, only tv_chapter_title appears
    // in the exception message.
    missingId: {
      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_content;
      // findChildViewById is generic, so the result is cast at this assignment. A view under this
      // id that is not a HighlightTextView fails here with ClassCastException rather than
      // returning null.
      HighlightTextView tvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new ReadChapterSearchResultItemBinding((LinearLayout) rootView, tvChapterTitle,
          tvSearchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
