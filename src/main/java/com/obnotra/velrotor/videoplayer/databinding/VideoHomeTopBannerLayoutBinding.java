/*
 * Binds the video_home_top_banner_layout layout: a ConstraintLayout root holding one Banner view
 * from the youth banner library. inflate builds the tree and passes its root to bind, which
 * requires the Banner child to be present before returning a binding.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;
import com.youth.banner.Banner;

public final class VideoHomeTopBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerViewPager;

  private VideoHomeTopBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerViewPager) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeTopBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeTopBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.video_home_top_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeTopBannerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Only bannerViewPager is required, so its absence is the single path to the exception below.
    missingId: {
      id = R.id.bannerViewPager;
      Banner bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws a
      // ClassCastException.
      return new VideoHomeTopBannerLayoutBinding((ConstraintLayout) rootView, bannerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
