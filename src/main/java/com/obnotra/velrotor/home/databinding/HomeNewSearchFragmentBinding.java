/*
 * Binds the search result page layout: a FrameLayout root holding a SmartRefreshLayout, a
 * StateLayout and a RecyclerView. inflate builds the tree and bind finds the three children,
 * throwing with the missing view's name if any is absent.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.obnotra.velrotor.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout 'home_new_search_fragment.xml'
 */
public final class HomeNewSearchFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Gives pull to refresh and load more; App sets the default header and footer for every
     * SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Its empty and error views come from StateConfig, which App points at the core empty view.
     */
    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private HomeNewSearchFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull StateLayout stateLayout,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeNewSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root is returned without a container's
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeNewSearchFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached here, so the returned view is the layout root; addView below attaches it
        // only on request.
        View root = inflater.inflate(R.layout.home_new_search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeNewSearchFragmentBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches the subtree under rootView, so the three views may sit at any
        // depth but cannot be the root itself.
        missingId: {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new HomeNewSearchFragmentBinding((FrameLayout) rootView, refreshLayout, stateLayout, recyclerView);
        }
        // The message names the first view not found, in the order refreshLayout, stateLayout,
        // recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
