/*
 * Gives typed access to the views of the read_main_menu layout. inflate builds the layout and
 * passes its root to the private constructor, which looks up each view once by id under that root.
 * The fields then keep pointing at the same views for as long as the binding lives. getRoot hands
 * back that root as a FrameLayout.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.widget.ChapterSeekBar;
import com.obnotra.velrotor.read.widget.ReadMenuBottomBtn;
import com.obnotra.velrotor.read.widget.ReadModelStyleLayout;
import com.obnotra.velrotor.read.widget.ReadSettingStyleLayout;

public final class ReadMainMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final FrameLayout btnFavorite;

  @NonNull
  public final ImageView toggleView;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final ReadModelStyleLayout styleLayout;

  @NonNull
  public final ReadSettingStyleLayout settingLayout;

  @NonNull
  public final TextView previousChapterButton;

  @NonNull
  public final ChapterSeekBar chapterSeekBar;

  @NonNull
  public final TextView nextChapterButton;

  @NonNull
  public final ReadMenuBottomBtn btnChapters;

  @NonNull
  public final ReadMenuBottomBtn btnStyle;

  @NonNull
  public final ReadMenuBottomBtn btnSetting;

  /**
   * Private, so a binding only comes from inflate, and rootView is the root of the inflated
   * layout.
   */
  private ReadMainMenuBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Ids are looked up under the root only, so a view with a matching id elsewhere in the window
    // is never picked up.
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.tvBookTitle = rootView.findViewById(R.id.tv_book_title);
    this.btnFavorite = rootView.findViewById(R.id.btn_favorite);
    this.toggleView = rootView.findViewById(R.id.toggle_view);
    this.llTopBar = rootView.findViewById(R.id.ll_top_bar);
    this.llBottomMenu = rootView.findViewById(R.id.ll_bottom_menu);
    this.styleLayout = rootView.findViewById(R.id.style_layout);
    this.settingLayout = rootView.findViewById(R.id.setting_layout);
    this.previousChapterButton = rootView.findViewById(R.id.tv_previous_chapter);
    this.chapterSeekBar = rootView.findViewById(R.id.chapter_seek_bar);
    this.nextChapterButton = rootView.findViewById(R.id.tv_next_chapter);
    this.btnChapters = rootView.findViewById(R.id.btn_chapters);
    this.btnStyle = rootView.findViewById(R.id.btn_style);
    this.btnSetting = rootView.findViewById(R.id.btn_setting);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ReadMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets it generate the root's LayoutParams from the
    // XML attributes. The call then returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.read_main_menu, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since the root is added to it here.
      parent.addView(root);
    }
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new ReadMainMenuBinding((FrameLayout) root);
  }
}
