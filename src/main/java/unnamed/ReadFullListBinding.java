/*
 * View binding for the read_full_list_activity layout. inflate creates the view tree and passes it
 * to bind. bind looks up seven required child views by ID and wraps them, together with the root,
 * in one immutable object. Lookups run in field order. The first ID not found ends the search with
 * a NullPointerException naming that ID. The root view must be a RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.velrotor.kt.core.resource.widgets.CustomNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ReadFullListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomNavigationBar navigationBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final RecyclerView rvRankList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final StateLayout stateLayoutRoot;

  public ReadFullListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomNavigationBar navigationBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCategoryList, @NonNull RecyclerView rvDataList,
      @NonNull RecyclerView rvRankList, @NonNull StateLayout stateLayout,
      @NonNull StateLayout stateLayoutRoot) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.refreshLayout = refreshLayout;
    this.rvCategoryList = rvCategoryList;
    this.rvDataList = rvDataList;
    this.rvRankList = rvRankList;
    this.stateLayout = stateLayout;
    this.stateLayoutRoot = stateLayoutRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFullListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFullListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the view by hand when asked. attachToParent set to
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.read_full_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFullListBinding bind(@NonNull View rootView) {
    // Always holds the ID most recently tried, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path. The return is
    // reached only when all seven views are found.
    missingId: {
      id = R.id.navigation_bar;
      CustomNavigationBar navigationBar = (CustomNavigationBar) ViewBindingUtils.findChildViewById(id, rootView);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = (RecyclerView) ViewBindingUtils.findChildViewById(id, rootView);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.rvDataList;
      RecyclerView rvDataList = (RecyclerView) ViewBindingUtils.findChildViewById(id, rootView);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.rvRankList;
      RecyclerView rvRankList = (RecyclerView) ViewBindingUtils.findChildViewById(id, rootView);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateLayoutRoot;
      StateLayout stateLayoutRoot = (StateLayout) ViewBindingUtils.findChildViewById(id, rootView);
      if (stateLayoutRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ReadFullListBinding((RelativeLayout) rootView, navigationBar, refreshLayout,
          rvCategoryList, rvDataList, rvRankList, stateLayout, stateLayoutRoot);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form for the message.
    // Example: a missing list gives "Missing required view with ID: …:id/rvDataList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
