/*
 * Binds the views of the drama home layout to typed fields. inflate builds the layout and passes
 * it to bind, which finds each required child by id and throws with that id's resource name when
 * one is missing. The constructor stores the views found, and getRoot returns the top
 * RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.velrotor.kt.core.resource.layouts.WrapRecyclerView;
import com.obnotra.velrotor.videoplayer.widget.NotificationVideoCoverLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDramaHomeBinding implements ViewBinding {
  /**
   * Top view of the layout, which bind casts to RelativeLayout and getRoot returns.
   */
  public final RelativeLayout rootView;

  public final ImageView ivShowBottomCategory;

  public final LinearLayout llTopSearchLayout;

  public final NotificationVideoCoverLayout notificationVideoCoverLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout rlTagLayout;

  public final WrapRecyclerView rvDramaBottom;

  public final StateLayout stateLayout;

  public final RecyclerView tagRecycleView;

  public final TextView tvTagNumber;

  public VideoDramaHomeBinding(RelativeLayout rootView, ImageView ivShowBottomCategory,
      LinearLayout llTopSearchLayout, NotificationVideoCoverLayout notificationVideoCoverLayout,
      SmartRefreshLayout refreshLayout, RelativeLayout rlTagLayout,
      WrapRecyclerView rvDramaBottom, StateLayout stateLayout, RecyclerView tagRecycleView,
      TextView tvTagNumber) {
    this.rootView = rootView;
    this.ivShowBottomCategory = ivShowBottomCategory;
    this.llTopSearchLayout = llTopSearchLayout;
    this.notificationVideoCoverLayout = notificationVideoCoverLayout;
    this.refreshLayout = refreshLayout;
    this.rlTagLayout = rlTagLayout;
    this.rvDramaBottom = rvDramaBottom;
    this.stateLayout = stateLayout;
    this.tagRecycleView = tagRecycleView;
    this.tvTagNumber = tvTagNumber;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent.
   */
  public static VideoDramaHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoDramaHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by hand after, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_drama_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup stores its id before searching, so a null result breaks out with id naming the
   * missing view.
   */
  public static VideoDramaHomeBinding bind(View rootView) {
    int id;
    missingId: {
      // Must be present for the bind to succeed, though the binding does not keep it.
      id = ViewIds2.btnToSpin;
      ImageView btnToSpin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnToSpin == null) {
        break missingId;
      }

      id = ViewIds2.ivShowBottomCategory;
      ImageView ivShowBottomCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowBottomCategory == null) {
        break missingId;
      }

      id = ViewIds2.llTopSearchLayout;
      LinearLayout llTopSearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopSearchLayout == null) {
        break missingId;
      }

      id = ViewIds2.notificationVideoCoverLayout;
      NotificationVideoCoverLayout notificationVideoCoverLayout =
          (NotificationVideoCoverLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationVideoCoverLayout == null) {
        break missingId;
      }

      id = ViewIds2.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds2.rlTagLayout;
      RelativeLayout rlTagLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTagLayout == null) {
        break missingId;
      }

      id = ViewIds2.rvDramaBottom;
      WrapRecyclerView rvDramaBottom = (WrapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDramaBottom == null) {
        break missingId;
      }

      id = ViewIds2.stateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds2.tagRecycleView;
      RecyclerView tagRecycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tagRecycleView == null) {
        break missingId;
      }

      id = ViewIds2.tvTagNumber;
      TextView tvTagNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagNumber == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new VideoDramaHomeBinding((RelativeLayout) rootView, ivShowBottomCategory,
          llTopSearchLayout, notificationVideoCoverLayout, refreshLayout, rlTagLayout, rvDramaBottom,
          stateLayout, tagRecycleView, tvTagNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by resource name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
