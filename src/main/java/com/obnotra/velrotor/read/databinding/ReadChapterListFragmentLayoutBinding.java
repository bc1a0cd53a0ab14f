/*
 * Wraps the chapter-list fragment layout and exposes its root ConstraintLayout, an ImageView, a
 * RecyclerView and a TextView as typed, non-null fields. Callers either call inflate, which
 * inflates the layout resource and passes the new root to bind, or call bind on a view that
 * already exists. bind looks up each child by id and throws if one is absent, so a binding it
 * returns has every view field set. Instances are immutable once built.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;

public final class ReadChapterListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivListDescending;

  /**
   * This is not a separate child view: bind casts the root itself to fill it, so llViewBg and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout llViewBg;

  @NonNull
  public final RecyclerView rvChapterList;

  @NonNull
  public final TextView tvBookWords;

  private ReadChapterListFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivListDescending, @NonNull ConstraintLayout llViewBg,
      @NonNull RecyclerView rvChapterList, @NonNull TextView tvBookWords) {
    this.rootView = rootView;
    this.ivListDescending = ivListDescending;
    this.llViewBg = llViewBg;
    this.rvChapterList = rvChapterList;
    this.tvBookWords = tvBookWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChapterListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChapterListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for root
    // that suit parent. Attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.read_chapter_list_fragment_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChapterListFragmentLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // The lookups run in a fixed order. The first one that returns null breaks out of the block,
    // so the exception names only that id even when later views are also missing.
    missingId: {
      id = R.id.iv_list_descending;
      ImageView ivListDescending = ViewBindings.findChildViewById(rootView, id);
      if (ivListDescending == null) {
        break missingId;
      }

      // There is no lookup here. The cast fails with ClassCastException if rootView is not a
      // ConstraintLayout, after the first lookup has already succeeded.
      ConstraintLayout llViewBg = (ConstraintLayout) rootView;

      id = R.id.rvChapterList;
      RecyclerView rvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterList == null) {
        break missingId;
      }

      id = R.id.tv_book_words;
      TextView tvBookWords = ViewBindings.findChildViewById(rootView, id);
      if (tvBookWords == null) {
        break missingId;
      }

      return new ReadChapterListFragmentLayoutBinding((ConstraintLayout) rootView, ivListDescending,
          llViewBg, rvChapterList, tvBookWords);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a
    // "package:id/entry" name, so a missing tv_book_words produces a message ending in
    // ":id/tv_book_words".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
