/*
 * Binds the views of the short-video player layout to typed fields. inflate builds the layout and
 * then calls bind, which looks up each required child by id and fails with the id's resource name
 * if one is absent. The constructor only stores the views found, and getRoot returns the top
 * FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrotor.kt.core.resource.layouts.StatusLayoutView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerShortBinding implements ViewBinding {
  /**
   * Top view of the layout, which bind casts to FrameLayout and getRoot returns.
   */
  public final FrameLayout rootView;

  public final FrameLayout flLoading;

  public final FrameLayout fragmentContainer;

  public final ImageView ivSubtitleSwitch;

  public final LinearLayout llPlayTitleBar;

  public final StatusLayoutView statusLayoutView;

  public final ImageButton videoBtnBack;

  public final ImageButton videoBtnTitleMore;

  public final LinearLayout videoLlSpeed;

  public final TextView videoTvSpeed;

  public final TextView videoTvTitle;

  public PlayerShortBinding(FrameLayout rootView, FrameLayout flLoading,
      FrameLayout fragmentContainer, ImageView ivSubtitleSwitch, LinearLayout llPlayTitleBar,
      StatusLayoutView statusLayoutView, ImageButton videoBtnBack, ImageButton videoBtnTitleMore,
      LinearLayout videoLlSpeed, TextView videoTvSpeed, TextView videoTvTitle) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.fragmentContainer = fragmentContainer;
    this.ivSubtitleSwitch = ivSubtitleSwitch;
    this.llPlayTitleBar = llPlayTitleBar;
    this.statusLayoutView = statusLayoutView;
    this.videoBtnBack = videoBtnBack;
    this.videoBtnTitleMore = videoBtnTitleMore;
    this.videoLlSpeed = videoLlSpeed;
    this.videoTvSpeed = videoTvSpeed;
    this.videoTvTitle = videoTvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent.
   */
  public static PlayerShortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerShortBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params;
    // adding it by hand afterwards means a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.video_ps_short_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so when a lookup returns null the break leaves id
   * holding the missing view's id for the error message.
   */
  public static PlayerShortBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds2.bottom_view_container;
      // Only its presence is required; no field holds this container.
      FrameLayout bottomViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomViewContainer == null) {
        break missingId;
      }

      id = ViewIds2.fl_loading;
      FrameLayout flLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = ViewIds2.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds2.ivSubtitleSwitch;
      ImageView ivSubtitleSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleSwitch == null) {
        break missingId;
      }

      id = ViewIds2.llPlayTitleBar;
      LinearLayout llPlayTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayTitleBar == null) {
        break missingId;
      }

      id = ViewIds2.statusLayoutView;
      StatusLayoutView statusLayoutView = (StatusLayoutView) ViewBindings.findChildViewById(rootView, id);
      if (statusLayoutView == null) {
        break missingId;
      }

      id = ViewIds2.video_btn_back;
      ImageButton videoBtnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (videoBtnBack == null) {
        break missingId;
      }

      id = ViewIds2.video_btn_title_more;
      ImageButton videoBtnTitleMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (videoBtnTitleMore == null) {
        break missingId;
      }

      id = ViewIds2.video_ll_speed;
      LinearLayout videoLlSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLlSpeed == null) {
        break missingId;
      }

      id = ViewIds2.video_progress_bar;
      // Checked for presence like the rest, though no field of the binding holds it.
      ProgressBar videoProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = ViewIds2.video_tv_speed;
      TextView videoTvSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTvSpeed == null) {
        break missingId;
      }

      id = ViewIds2.video_tv_title;
      TextView videoTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new PlayerShortBinding((FrameLayout) rootView, flLoading, fragmentContainer,
          ivSubtitleSwitch, llPlayTitleBar, statusLayoutView, videoBtnBack, videoBtnTitleMore,
          videoLlSpeed, videoTvSpeed, videoTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Gives the full resource name, not the number, so the failing id can be told apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
