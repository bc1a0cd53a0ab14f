/*
 * Binds the video_home_header_view_layouot layout. It exposes a LinearLayout root, a banner header
 * view, two LinearLayout banner containers, a NoScrollRecyclerView and a title TextView. Both
 * inflate overloads route through bind, which finds every child before the private constructor
 * runs. A missing view therefore surfaces as an exception at bind time rather than a null field
 * later.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.widgets.NoScrollRecyclerView;
import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.VideoHomeTopBannerHeaderView;

public final class VideoHomeHeaderViewLayouotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoHomeTopBannerHeaderView bannerViewPager;

  @NonNull
  public final LinearLayout llNormalSkuBanner;

  @NonNull
  public final LinearLayout llSubscribeBanner;

  @NonNull
  public final NoScrollRecyclerView rvVideoList;

  @NonNull
  public final TextView tvTitle;

  private VideoHomeHeaderViewLayouotBinding(@NonNull LinearLayout rootView,
      @NonNull VideoHomeTopBannerHeaderView bannerViewPager,
      @NonNull LinearLayout llNormalSkuBanner, @NonNull LinearLayout llSubscribeBanner,
      @NonNull NoScrollRecyclerView rvVideoList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.llNormalSkuBanner = llNormalSkuBanner;
    this.llSubscribeBanner = llSubscribeBanner;
    this.rvVideoList = rvVideoList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeHeaderViewLayouotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeHeaderViewLayouotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned even when a parent is given. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.video_home_header_view_layouot, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeHeaderViewLayouotBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order is bannerViewPager, llNormalSkuBanner, llSubscribeBanner, rvVideoList, then
    // tvTitle, and only the first missing one is reported. For example, if rvVideoList and tvTitle
    // are both absent, the message names rvVideoList.
    missingId: {
      id = R.id.bannerViewPager;
      VideoHomeTopBannerHeaderView bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.llNormalSkuBanner;
      LinearLayout llNormalSkuBanner = ViewBindings.findChildViewById(rootView, id);
      if (llNormalSkuBanner == null) {
        break missingId;
      }

      id = R.id.llSubscribeBanner;
      LinearLayout llSubscribeBanner = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeBanner == null) {
        break missingId;
      }

      id = R.id.rvVideoList;
      NoScrollRecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new VideoHomeHeaderViewLayouotBinding((LinearLayout) rootView, bannerViewPager,
          llNormalSkuBanner, llSubscribeBanner, rvVideoList, tvTitle);
    }
    // id still holds the failed lookup's id here, and getResourceName converts it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
