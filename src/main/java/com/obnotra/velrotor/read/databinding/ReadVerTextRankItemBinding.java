/*
 * Binds the read_ver_text_rank_item layout, whose only view is a TextView serving as both root and
 * tvRankName. bind checks the view for null and casts it, and inflate creates the view before
 * calling bind.
 */
package com.obnotra.velrotor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.read.R;

public final class ReadVerTextRankItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRankName;

  private ReadVerTextRankItemBinding(@NonNull TextView rootView, @NonNull TextView tvRankName) {
    this.rootView = rootView;
    this.tvRankName = tvRankName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadVerTextRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadVerTextRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; the addView below attaches only when asked
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.read_ver_text_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadVerTextRankItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed since the root is the named view, and a non-TextView root would
    // fail this cast with ClassCastException.
    TextView tvRankName = (TextView) rootView;

    return new ReadVerTextRankItemBinding((TextView) rootView, tvRankName);
  }
}
