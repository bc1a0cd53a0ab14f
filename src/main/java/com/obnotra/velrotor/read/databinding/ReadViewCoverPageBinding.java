/*
 * Binds the read_view_cover_page layout, a RelativeLayout root with fourteen required descendants:
 * a ShapeableImageView, an ExpandLayout, an ImageView, two LinearLayouts, a ProgressBar, a
 * RecyclerView and seven TextViews. inflate creates the view and passes it to bind, which resolves
 * the fourteen children by id in the same order as the fields. The binding is built only when all
 * are found. The first missing one stops the search and becomes a NullPointerException naming its
 * resource. The object holds just these references, so any state shown in them lives in the views
 * themselves.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.velrotor.kt.core.resource.layouts.ExpandLayout;
import com.obnotra.velrotor.read.R;

public final class ReadViewCoverPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView bookCoverImg;

  @NonNull
  public final ExpandLayout expandText;

  @NonNull
  public final ImageView ivHeaderLeftBack;

  @NonNull
  public final LinearLayout llLoadingView;

  @NonNull
  public final LinearLayout llViews;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Only the RecyclerView reference is held here; per the RecyclerView library, it shows no items
   * until an adapter and layout manager are attached.
   */
  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBookViewNum;

  @NonNull
  public final TextView tvBookWordCount;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToNextPage;

  /**
   * Private, so the only way to get an instance is through bind's full set of successful lookups.
   */
  private ReadViewCoverPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView bookCoverImg, @NonNull ExpandLayout expandText,
      @NonNull ImageView ivHeaderLeftBack, @NonNull LinearLayout llLoadingView,
      @NonNull LinearLayout llViews, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView rvCategoryList, @NonNull TextView tvAuthor,
      @NonNull TextView tvBookViewNum, @NonNull TextView tvBookWordCount,
      @NonNull TextView tvIntroductionTitle, @NonNull TextView tvLoading,
      @NonNull TextView tvTitle, @NonNull TextView tvToNextPage) {
    this.rootView = rootView;
    this.bookCoverImg = bookCoverImg;
    this.expandText = expandText;
    this.ivHeaderLeftBack = ivHeaderLeftBack;
    this.llLoadingView = llLoadingView;
    this.llViews = llViews;
    this.loadingProgress = loadingProgress;
    this.rvCategoryList = rvCategoryList;
    this.tvAuthor = tvAuthor;
    this.tvBookViewNum = tvBookViewNum;
    this.tvBookWordCount = tvBookWordCount;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.tvToNextPage = tvToNextPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadViewCoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadViewCoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params fitting parent
    // while keeping the view detached; the addView below then attaches only if attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.read_view_cover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadViewCoverPageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The labeled block gives one exit for every failed lookup: each step sets id before
    // searching, and a null result breaks out with that id intact, skipping the constructor.
    missingId: {
      // Ids mix underscore and camelCase forms, such as expand_text and tvBookViewNum, and each is
      // looked up exactly as the layout declares it.
      id = R.id.bookCoverImg;
      ShapeableImageView bookCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverImg == null) {
        break missingId;
      }

      id = R.id.expand_text;
      ExpandLayout expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.iv_header_left_back;
      ImageView ivHeaderLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLeftBack == null) {
        break missingId;
      }

      id = R.id.llLoadingView;
      LinearLayout llLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.llViews;
      LinearLayout llViews = ViewBindings.findChildViewById(rootView, id);
      if (llViews == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToNextPage;
      TextView tvToNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tvToNextPage == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeeded; the root is cast to RelativeLayout to
      // match the constructor.
      return new ReadViewCoverPageBinding((RelativeLayout) rootView, bookCoverImg, expandText,
          ivHeaderLeftBack, llLoadingView, llViews, loadingProgress, rvCategoryList, tvAuthor,
          tvBookViewNum, tvBookWordCount, tvIntroductionTitle, tvLoading, tvTitle, tvToNextPage);
    }
    // If only tvIntroductionTitle were absent, the first ten lookups would succeed, the eleventh
    // would break with id set to R.id.tvIntroductionTitle, and getResourceName would turn it into
    // the package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
