/*
 * Holds typed references to the views of the read_book_chapters_list layout, so callers reach them
 * as fields instead of looking them up by id. Both inflate overloads build that layout and hand
 * its root to bind. bind resolves every required view once and passes them to the private
 * constructor, after which the object never changes. bind can also be given a root inflated
 * elsewhere, provided it is a ConstraintLayout that contains all the ids. A missing id stops
 * construction with a NullPointerException naming it, so an instance never holds a null view.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drake.statelayout.StateLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.read.R;

public final class ReadBookChaptersListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. llChapterRootView refers to this same object,
   * because bind reuses the root rather than searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bookCoverImg;

  @NonNull
  public final EditText edSearchContent;

  @NonNull
  public final ImageView ivCleanContent;

  @NonNull
  public final ConstraintLayout llChapterRootView;

  @NonNull
  public final RelativeLayout llChapterSearchResultRootview;

  @NonNull
  public final LinearLayout llChapterSearchRootview;

  @NonNull
  public final LinearLayout llEdView;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final StateLayout stateSearchLayout;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvChapters;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvSearchResultCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   * Argument order must match the call in bind: six parameters are TextViews, and swapping two of
   * them would still compile but wire the wrong views.
   */
  private ReadBookChaptersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bookCoverImg, @NonNull EditText edSearchContent,
      @NonNull ImageView ivCleanContent, @NonNull ConstraintLayout llChapterRootView,
      @NonNull RelativeLayout llChapterSearchResultRootview,
      @NonNull LinearLayout llChapterSearchRootview, @NonNull LinearLayout llEdView,
      @NonNull RecyclerView rvSearchResult, @NonNull StateLayout stateSearchLayout,
      @NonNull TextView tvAuthor, @NonNull TextView tvBookName, @NonNull TextView tvCancelSearch,
      @NonNull TextView tvChapters, @NonNull TextView tvIntroduction,
      @NonNull TextView tvSearchResultCount, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bookCoverImg = bookCoverImg;
    this.edSearchContent = edSearchContent;
    this.ivCleanContent = ivCleanContent;
    this.llChapterRootView = llChapterRootView;
    this.llChapterSearchResultRootview = llChapterSearchResultRootview;
    this.llChapterSearchRootview = llChapterSearchRootview;
    this.llEdView = llEdView;
    this.rvSearchResult = rvSearchResult;
    this.stateSearchLayout = stateSearchLayout;
    this.tvAuthor = tvAuthor;
    this.tvBookName = tvBookName;
    this.tvCancelSearch = tvCancelSearch;
    this.tvChapters = tvChapters;
    this.tvIntroduction = tvIntroduction;
    this.tvSearchResultCount = tvSearchResultCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookChaptersListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater creates no parent-specific LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookChaptersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams for the root.
    // Attaching is left to the next lines because inflating with attach set to true would return
    // the parent rather than this layout's own root.
    View root = inflater.inflate(R.layout.read_book_chapters_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookChaptersListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching. On the first null the block is left, and the
    // code after it reports that id. Lookups run in field order, so if both tv_author and
    // view_pager were absent, only tv_author would be named.
    missingId: {
      id = R.id.bookCoverImg;
      ShapeableImageView bookCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverImg == null) {
        break missingId;
      }

      id = R.id.ed_search_content;
      EditText edSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (edSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_clean_content;
      ImageView ivCleanContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanContent == null) {
        break missingId;
      }

      // This field is the root itself, so it is cast rather than searched for, because
      // findChildViewById looks only below the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining ids are checked.
      ConstraintLayout llChapterRootView = (ConstraintLayout) rootView;

      id = R.id.ll_chapter_search_result_rootview;
      RelativeLayout llChapterSearchResultRootview = ViewBindings.findChildViewById(rootView, id);
      if (llChapterSearchResultRootview == null) {
        break missingId;
      }

      id = R.id.ll_chapter_search_rootview;
      LinearLayout llChapterSearchRootview = ViewBindings.findChildViewById(rootView, id);
      if (llChapterSearchRootview == null) {
        break missingId;
      }

      id = R.id.ll_ed_view;
      LinearLayout llEdView = ViewBindings.findChildViewById(rootView, id);
      if (llEdView == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.state_search_layout;
      // The declared type is enforced by the implicit cast on assignment. A view with this id but
      // another class throws ClassCastException instead of taking the missing-id path.
      StateLayout stateSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateSearchLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_chapters;
      TextView tvChapters = ViewBindings.findChildViewById(rootView, id);
      if (tvChapters == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_search_result_count;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ReadBookChaptersListBinding((ConstraintLayout) rootView, bookCoverImg,
          edSearchContent, ivCleanContent, llChapterRootView, llChapterSearchResultRootview,
          llChapterSearchRootview, llEdView, rvSearchResult, stateSearchLayout, tvAuthor, tvBookName,
          tvCancelSearch, tvChapters, tvIntroduction, tvSearchResultCount, viewPager);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It runs
    // only on failure, so a successful bind does no name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
