/*
 * Binds the video_subscription_page layout, a ConstraintLayout root with one required child of the
 * shared CommonSubscribeLayout type. Callers either go through inflate, which delegates to bind,
 * or call bind on a root that is already inflated. Either way, bind finds subscribeLayout or
 * throws with its resource name.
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

import com.velrotor.kt.common.widget.CommonSubscribeLayout;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoSubscriptionPageBinding implements ViewBinding {
  /**
   * This field is always a ConstraintLayout, because bind casts the root to that type before
   * constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSubscribeLayout subscribeLayout;

  private VideoSubscriptionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSubscribeLayout subscribeLayout) {
    this.rootView = rootView;
    this.subscribeLayout = subscribeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSubscriptionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSubscriptionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives its own root, not parent.
    View root = inflater.inflate(R.layout.video_subscription_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSubscriptionPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.subscribeLayout;
      // The assignment casts the found view to CommonSubscribeLayout, so the layout must declare
      // that class under this id.
      CommonSubscribeLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      return new VideoSubscriptionPageBinding((ConstraintLayout) rootView, subscribeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
