/*
 * Binds a LinearLayout holding three tabs to typed fields by finding each required TabItemLayout
 * child by id. It works either on an existing view or on a newly inflated home_tab_coniner layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnotra.velrotor.home.widget.TabItemLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * bind fills this from the tab_home_drama id.
     */
    public final TabItemLayout homeTab;
    public final TabItemLayout historyTab;
    public final TabItemLayout profileTab;

    public HomeTabBinding(LinearLayout l, TabItemLayout t, TabItemLayout t1, TabItemLayout t2) {
        rootView = l;
        homeTab = t;
        historyTab = t1;
        profileTab = t2;
    }

    /**
     * Children are looked up in the order drama, history, profile, and resId keeps the last id
     * tried, so the exception names the first one missing. The root view itself must be a
     * LinearLayout, or the cast throws ClassCastException.
     */
    public static HomeTabBinding bind(View View) {
        int resId = ViewIds.tab_home_drama;
        TabItemLayout drama = (TabItemLayout) ViewBindings.findChildViewById(View, resId);
        if (drama != null) {
            resId = ViewIds.tab_home_history;
            TabItemLayout tab = (TabItemLayout) ViewBindings.findChildViewById(View, resId);
            if (tab != null) {
                resId = ViewIds.tab_home_profile;
                TabItemLayout tab2 = (TabItemLayout) ViewBindings.findChildViewById(View, resId);
                if (tab2 != null) {
                    return new HomeTabBinding((LinearLayout) View, drama, tab, tab2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(View.getResources().getResourceName(resId)));
    }

    public static HomeTabBinding inflate(LayoutInflater from) {
        return inflate(from, null, false);
    }

    public static HomeTabBinding inflate(LayoutInflater from, ViewGroup parent, boolean b) {
        // Inflates without attaching so that bind receives the inflated root, then adds it to
        // parent by hand when b is true. In that case parent must not be null.
        View inflate = from.inflate(LayoutIds2.home_tab_coniner, parent, false);
        if (b) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
