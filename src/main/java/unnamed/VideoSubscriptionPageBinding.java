/*
 * View binding for the video subscription page layout. inflate builds the view tree, and bind
 * finds the required subscribe layout child and wraps it together with the root. getRoot returns
 * the root ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrotor.kt.common.widget.CommonSubscribeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoSubscriptionPageBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final CommonSubscribeLayout subscribeLayout;

  public VideoSubscriptionPageBinding(
      ConstraintLayout rootView, 
      CommonSubscribeLayout subscribeLayout) {
    this.rootView = rootView;
    this.subscribeLayout = subscribeLayout;
  }

  public static VideoSubscriptionPageBinding inflate(
      LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static VideoSubscriptionPageBinding inflate(
      LayoutInflater inflater, 
      ViewGroup parent, 
      boolean attachToParent) 
  {
    // Inflation never attaches, so the parent only supplies layout params. When attachToParent is
    // true, the view is added afterwards, which needs a non-null parent.
    View view = inflater.inflate(
        R.layout.video_subscription_page, 
        parent,
        false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static VideoSubscriptionPageBinding bind(View view) {
    // A missing subscribe layout raises a NullPointerException naming the resource, and the root
    // view must be a ConstraintLayout or the cast fails.
    int id = ViewIds3.subscribeLayout;
    CommonSubscribeLayout subscribeLayout = 
        (CommonSubscribeLayout) ViewBindings.findChildViewById(view, id);
    if (subscribeLayout == null) 
    {
      String missingId = 
          view.getResources().getResourceName(id);
      throw new NullPointerException(
          "Missing required view with ID: ".concat(missingId));
    }
    return new VideoSubscriptionPageBinding(
        (ConstraintLayout) view, 
        subscribeLayout);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
