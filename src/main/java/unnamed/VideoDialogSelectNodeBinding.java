package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code video_dialog_select_node_view} layout.
 *
 * <p>To get an instance of this class, call {@link #inflate(LayoutInflater)}, {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link #bind(View)}.
 */
public final class VideoDialogSelectNodeBinding implements ViewBinding {
  
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final SmartTabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * No null checks here; bind(View) rejects missing views before calling this.
   */
  public VideoDialogSelectNodeBinding(
      LinearLayout rootView,
      ImageView ivClose,
      SmartTabLayout tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root view of this binding.
   */
  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link VideoDialogSelectNodeBinding} with the specified {@link LayoutInflater} and
   * does not attach it to a parent.
   */
  public static @NonNull VideoDialogSelectNodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link VideoDialogSelectNodeBinding} with the specified {@link LayoutInflater} and
   * attaches it to {@code parent} depending on {@code attachToParent}.
   */
  public static @NonNull VideoDialogSelectNodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent still lets the layout root's params be resolved.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.video_dialog_select_node_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of {@link
   * VideoDialogSelectNodeBinding}.
   *
   * @throws NullPointerException if required view is missing.
   */
  public static @NonNull VideoDialogSelectNodeBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the first missing view.
    int id;
    // Leaving this block early skips the return and falls through to the error below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SmartTabLayout tabLayout = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new VideoDialogSelectNodeBinding((LinearLayout) rootView, ivClose, tabLayout,
          viewPager);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
