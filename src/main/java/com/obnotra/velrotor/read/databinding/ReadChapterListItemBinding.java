/*
 * Binds the chapter list item layout, whose root is a ConstraintLayout holding three TextViews for
 * read progress, title and word count. inflate creates the view tree from the layout resource and
 * hands its root to bind. bind resolves the three children by id in a fixed order and either
 * builds the immutable binding or throws, naming the first id it could not find.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;

public final class ReadChapterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChapterReadProgress;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvChapterWordCount;

  private ReadChapterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChapterReadProgress, @NonNull TextView tvChapterTitle,
      @NonNull TextView tvChapterWordCount) {
    this.rootView = rootView;
    this.tvChapterReadProgress = tvChapterReadProgress;
    this.tvChapterTitle = tvChapterTitle;
    this.tvChapterWordCount = tvChapterWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers with no container. The root gets no parent-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the root's layout params. The
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.read_chapter_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChapterListItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // Worked case: if tv_chapter_read_progress is found but tv_chapter_title is not, id still
    // holds R.id.tv_chapter_title at the break. The message then names that entry, and
    // tv_chapter_word_count is never looked up.
    missingId: {
      id = R.id.tv_chapter_read_progress;
      TextView tvChapterReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterReadProgress == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_chapter_word_count;
      TextView tvChapterWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterWordCount == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type therefore
      // gets past the lookups and fails here with ClassCastException, not with the missing-view
      // message.
      return new ReadChapterListItemBinding((ConstraintLayout) rootView, tvChapterReadProgress,
          tvChapterTitle, tvChapterWordCount);
    }
    // id holds whichever lookup failed last, because every lookup assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
