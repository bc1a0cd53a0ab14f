/*
 * Binds the views of the home_main_activity layout. The inflate methods build the layout and hand
 * its root to bind. bind looks up the view pager and the two included bars by id, and wraps each
 * included bar in its own binding. It then returns an object that holds all of them. If a view is
 * missing, binding stops with a NullPointerException that names its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.home.R;
import com.obnotra.velrotor.home.databinding.HomeLayoutSelectViewBinding;
import com.obnotra.velrotor.home.databinding.HomeTabConinerBinding;
import com.velrotor.kt.core.resource.widgets.NoScrollViewPager;

/**
 * Binds home_main_activity: the tab pages, the edit bar of the list tabs and the tab bar.
 */
public final class ActivityHomeMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final HomeLayoutSelectViewBinding editBar;

  @NonNull
  public final HomeTabConinerBinding tabBar;

  private ActivityHomeMainBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager viewPager, @NonNull HomeLayoutSelectViewBinding editBar,
      @NonNull HomeTabConinerBinding tabBar) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.editBar = editBar;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // missing, so the error below can name it.
    missingId: {
      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.edit_bar;
      View editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }
      HomeLayoutSelectViewBinding binding_editBar = HomeLayoutSelectViewBinding.bind(editBar);

      id = R.id.tab_bar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      HomeTabConinerBinding binding_tabBar = HomeTabConinerBinding.bind(tabBar);

      // The root passed in must be the layout's LinearLayout, or this cast fails.
      return new ActivityHomeMainBinding((LinearLayout) rootView, viewPager, binding_editBar,
          binding_tabBar);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
