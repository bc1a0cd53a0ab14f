/*
 * Binds the search screen layout used by NewSearchActivity: inflate builds the view tree, bind
 * looks up the eight required children by id and stores them in final fields, and a missing one
 * ends the lookup with an exception naming it. The activity switches between searchDefaultLayout
 * and llSearchResult, while tabLayout and viewPager make up the result tabs.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obnotra.velrotor.home.R;
import com.obnotra.velrotor.home.widget.search.SearchDefaultLayout;

/**
 * A view binding class for the layout 'home_new_search_activity.xml'
 */
public final class HomeNewSearchActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSearchContent;

    @NonNull
    public final ImageView ivBack;

    /**
     * NewSearchActivity reads and clears this field; its text watcher switches the panes.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView ivClear;

    /**
     * The view found at search_default_layout must be a SearchDefaultLayout, since the lookup's
     * result is assigned to this type.
     */
    @NonNull
    public final SearchDefaultLayout searchDefaultLayout;

    /**
     * Hidden while the default page shows, and shown by search() in NewSearchActivity.
     */
    @NonNull
    public final LinearLayout llSearchResult;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A classic androidx ViewPager, the kind that TabLayout.setupWithViewPager and a
     * FragmentManager-based pager adapter need.
     */
    @NonNull
    public final ViewPager viewPager;

    private HomeNewSearchActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout llSearchContent,
            @NonNull ImageView ivBack,
            @NonNull EditText searchInput,
            @NonNull ImageView ivClear,
            @NonNull SearchDefaultLayout searchDefaultLayout,
            @NonNull LinearLayout llSearchResult,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.llSearchContent = llSearchContent;
        this.ivBack = ivBack;
        this.searchInput = searchInput;
        this.ivClear = ivClear;
        this.searchDefaultLayout = searchDefaultLayout;
        this.llSearchResult = llSearchResult;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeNewSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root takes no parent layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeNewSearchActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so that the layout's root, not parent, comes back and is bound;
        // addView then attaches it when asked.
        View root = inflater.inflate(R.layout.home_new_search_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeNewSearchActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null breaks out with id naming that view.
        missingId: {
            id = R.id.ll_search_content;
            LinearLayout llSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (llSearchContent == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.search_default_layout;
            SearchDefaultLayout searchDefaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchDefaultLayout == null) {
                break missingId;
            }

            id = R.id.ll_search_result;
            LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (llSearchResult == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout.
            return new HomeNewSearchActivityBinding((LinearLayout) rootView, llSearchContent, ivBack, searchInput, ivClear, searchDefaultLayout, llSearchResult, tabLayout, viewPager);
        }
        // For example, without iv_clear the message ends in id/iv_clear, after the app's package
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
