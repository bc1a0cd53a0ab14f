/*
 * Binds the read_chapter_book_introcution layout, whose root is a NestedScrollView, to a
 * RecyclerView and six TextViews. inflate creates the layout and forwards the root to bind. bind
 * looks up each id below the root in field-name order and builds the binding only when all are
 * present. The first missing id produces a NullPointerException with its resource name. The root's
 * type is checked last, by the cast in the constructor call.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;

public final class ReadChapterBookIntrocutionBinding implements ViewBinding {
  /**
   * The scrolling container returned by getRoot. No public field refers to it, so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookViewNum;

  @NonNull
  public final TextView tvBookWordCount;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvWords;

  /**
   * Six parameters are TextViews. Their order must match the call in bind, since swapping two
   * would compile and show, for example, the view count in the word-count view.
   */
  private ReadChapterBookIntrocutionBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvCategoryList, @NonNull TextView tvBookDesc,
      @NonNull TextView tvBookViewNum, @NonNull TextView tvBookWordCount,
      @NonNull TextView tvIntroductionTitle, @NonNull TextView tvViews, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.rvCategoryList = rvCategoryList;
    this.tvBookDesc = tvBookDesc;
    this.tvBookViewNum = tvBookViewNum;
    this.tvBookWordCount = tvBookWordCount;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvViews = tvViews;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChapterBookIntrocutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChapterBookIntrocutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root with matching LayoutParams. Attaching is done
    // separately so the binding always wraps this layout's root.
    View root = inflater.inflate(R.layout.read_chapter_book_introcution, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChapterBookIntrocutionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // The id is stored before each search so the exception after the block can name it. With both
    // tvBookDesc and tvWords absent, only tvBookDesc is reported.
    missingId: {
      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.tvBookDesc;
      TextView tvBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tvBookViewNum;
      TextView tvBookViewNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookViewNum == null) {
        break missingId;
      }

      id = R.id.tvBookWordCount;
      TextView tvBookWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookWordCount == null) {
        break missingId;
      }

      id = R.id.tvIntroductionTitle;
      TextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.tvWords;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, but only after all
      // seven child lookups succeeded. A missing child is therefore reported before a wrong root
      // type.
      return new ReadChapterBookIntrocutionBinding((NestedScrollView) rootView, rvCategoryList,
          tvBookDesc, tvBookViewNum, tvBookWordCount, tvIntroductionTitle, tvViews, tvWords);
    }
    // Only the first missing id is named, in its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
