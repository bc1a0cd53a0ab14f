/*
 * Binds a layout whose RelativeLayout root contains a single ChapterSeekBar. inflate creates the
 * view tree from the layout resource and passes the root to bind. bind finds the seek bar by id
 * and returns an immutable binding holding the root and that bar, or throws if the bar is absent.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.read.R;
import com.obnotra.velrotor.read.widget.ChapterSeekBar;

public final class ReadCustomSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChapterSeekBar chapterSeekBar;

  private ReadCustomSeekbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ChapterSeekBar chapterSeekBar) {
    this.rootView = rootView;
    this.chapterSeekBar = chapterSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadCustomSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload needs no container. The inflated root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadCustomSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching manually below keeps the returned root the
    // inflated layout itself, whether or not it ends up attached.
    View root = inflater.inflate(R.layout.read_custom_seekbar_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadCustomSeekbarLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup can be named in the exception.
    int id;
    // A missing chapter_seek_bar breaks out here, and the message below reads "Missing required
    // view with ID: " followed by that id's resource name.
    missingId: {
      id = R.id.chapter_seek_bar;
      // The generic lookup casts at this assignment, so a view under this id of another type
      // throws ClassCastException.
      ChapterSeekBar chapterSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (chapterSeekBar == null) {
        break missingId;
      }

      // The root cast requires rootView to be a RelativeLayout.
      return new ReadCustomSeekbarLayoutBinding((RelativeLayout) rootView, chapterSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
