/*
 * Holds typed references to the views of the history screen layout. Its root is a LinearLayout
 * containing two StateLayouts, three TextView buttons, a tab LinearLayout and two RecyclerViews.
 * inflate creates the layout and passes it to bind, which looks up every child by ID. bind builds
 * the binding only when all of them are found; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeHistoryFragmentBinding implements ViewBinding {
   public final TextView btnEdit;
   public final TextView btnTabDrama;
   public final TextView btnTabNovel;
   public final RecyclerView rvBookHistory;
   public final RecyclerView rvHistory;
   public final LinearLayout root;
   public final StateLayout stateLayout;
   public final LinearLayout tabLayout;
   public final StateLayout videoStateLayout;

   public HomeHistoryFragmentBinding(LinearLayout root, StateLayout stateLayout, TextView btnEdit, TextView btnTabDrama, TextView btnTabNovel, LinearLayout tabLayout, RecyclerView rvBookHistory, RecyclerView rvHistory, StateLayout videoStateLayout) {
      this.root = root;
      this.stateLayout = stateLayout;
      this.btnEdit = btnEdit;
      this.btnTabDrama = btnTabDrama;
      this.btnTabNovel = btnTabNovel;
      this.tabLayout = tabLayout;
      this.rvBookHistory = rvBookHistory;
      this.rvHistory = rvHistory;
      this.videoStateLayout = videoStateLayout;
   }

   public static HomeHistoryFragmentBinding bind(View view) {
      // id is updated before each lookup, so on failure it still holds the ID of the view that was
      // not found, and the exception message below names that view.
      int id = ViewIds.bookStateLayout;
      // The view with ID bookStateLayout is stored in the stateLayout field, alongside a separate
      // videoStateLayout.
      StateLayout stateLayout = (StateLayout)ViewBindings.findChildViewById(view, id);
      if (stateLayout != null) {
         id = ViewIds.btn_edit;
         TextView btnEdit = (TextView)ViewBindings.findChildViewById(view, id);
         if (btnEdit != null) {
            id = ViewIds.btn_tab_drama;
            TextView btnTabDrama = (TextView)ViewBindings.findChildViewById(view, id);
            if (btnTabDrama != null) {
               id = ViewIds.btn_tab_novel;
               TextView btnTabNovel = (TextView)ViewBindings.findChildViewById(view, id);
               if (btnTabNovel != null) {
                  id = ViewIds.ll_tab_layout;
                  LinearLayout tabLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (tabLayout != null) {
                     id = ViewIds.rvBookHistory;
                     RecyclerView rvBookHistory = (RecyclerView)ViewBindings.findChildViewById(view, id);
                     if (rvBookHistory != null) {
                        id = ViewIds.rvHistory;
                        RecyclerView rvHistory = (RecyclerView)ViewBindings.findChildViewById(view, id);
                        if (rvHistory != null) {
                           id = ViewIds.videoStateLayout;
                           StateLayout videoStateLayout = (StateLayout)ViewBindings.findChildViewById(view, id);
                           if (videoStateLayout != null) {
                              // The passed view itself becomes root, so it must be a LinearLayout
                              // or this cast throws ClassCastException.
                              return new HomeHistoryFragmentBinding((LinearLayout)view, stateLayout, btnEdit, btnTabDrama, btnTabNovel, tabLayout, rvBookHistory, rvHistory, videoStateLayout);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static HomeHistoryFragmentBinding inflate(LayoutInflater inflater) {
      // Passes a null parent with attachment off, so the view is built without a parent.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static HomeHistoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, so layout parameters can come from parent while the view stays
      // detached; attaching is done by hand below when requested.
      View view = inflater.inflate(R.layout.home_histroy_fragment, parent, false);
      if (attachToParent) {
         // With attachToParent true, parent must be non-null or this call throws.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
