/*
 * Wraps the inflated home search default layout, whose root is a NestedScrollView, and holds
 * direct references to its eight child views so callers need no view lookups of their own. Either
 * inflate overload inflates the layout and hands its root to bind, which looks up each child by id
 * in a fixed order and builds the instance only when all eight are found. A missing child ends
 * binding with a NullPointerException that carries the resource name of the first id not found.
 * All fields are final, so one instance stays tied to one inflated root.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.home.R;

/**
 * A view binding class for the layout 'home_search_default_layout.xml'
 */
public final class HomeSearchDefaultLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the supplied view to NestedScrollView, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The view 'll_search_popular_tags'
     */
    @NonNull
    public final LinearLayout llSearchPopularTags;

    /**
     * The view 'll_search_recommendation'
     */
    @NonNull
    public final LinearLayout llSearchRecommendation;

    /**
     * The view 'll_trends'
     */
    @NonNull
    public final LinearLayout llTrends;

    /**
     * The view 'rl_vip_layout'
     */
    @NonNull
    public final RelativeLayout rlVipLayout;

    /**
     * The view 'rv_search_history'
     */
    @NonNull
    public final RecyclerView rvSearchHistory;

    /**
     * The view 'rv_search_popular_tags'
     */
    @NonNull
    public final RecyclerView rvSearchPopularTags;

    /**
     * The view 'rv_search_recommendation'
     */
    @NonNull
    public final RecyclerView rvSearchRecommendation;

    /**
     * The view 'rv_search_trends'
     */
    @NonNull
    public final RecyclerView rvSearchTrends;

    /**
     * Private so instances come only from bind, after every child lookup has returned a non-null
     * view.
     */
    private HomeSearchDefaultLayoutBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout llSearchPopularTags,
            @NonNull LinearLayout llSearchRecommendation,
            @NonNull LinearLayout llTrends,
            @NonNull RelativeLayout rlVipLayout,
            @NonNull RecyclerView rvSearchHistory,
            @NonNull RecyclerView rvSearchPopularTags,
            @NonNull RecyclerView rvSearchRecommendation,
            @NonNull RecyclerView rvSearchTrends
    ) {
        this.rootView = rootView;
        this.llSearchPopularTags = llSearchPopularTags;
        this.llSearchRecommendation = llSearchRecommendation;
        this.llTrends = llTrends;
        this.rlVipLayout = rlVipLayout;
        this.rvSearchHistory = rvSearchHistory;
        this.rvSearchPopularTags = rvSearchPopularTags;
        this.rvSearchRecommendation = rvSearchRecommendation;
        this.rvSearchTrends = rvSearchTrends;
    }

    /**
     * Narrows ViewBinding's return type to NestedScrollView so callers can use scrolling methods
     * without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout 'home_search_default_layout' from the given LayoutInflater.
     */
    @NonNull
    public static HomeSearchDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no layout params from a container
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_search_default_layout' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeSearchDefaultLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view, so adding happens once, below, and only on request.
        View root = inflater.inflate(R.layout.home_search_default_layout, parent, false);
        // Attaching requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a layout missing a child throws even though its root
        // was already added to parent.
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_search_default_layout' from the given root view.
     */
    @NonNull
    public static HomeSearchDefaultLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block, leaving its id for the error message.
        int id;
        // Lookups run in field order and stop at the first failure; for example, if rl_vip_layout
        // is absent, the three LinearLayouts bind, id is left as R.id.rl_vip_layout, and the four
        // RecyclerView lookups never run.
        missingId: {
            id = R.id.ll_search_popular_tags;
            LinearLayout llSearchPopularTags = ViewBindings.findChildViewById(rootView, id);
            if (llSearchPopularTags == null) {
                break missingId;
            }

            id = R.id.ll_search_recommendation;
            LinearLayout llSearchRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (llSearchRecommendation == null) {
                break missingId;
            }

            id = R.id.ll_trends;
            LinearLayout llTrends = ViewBindings.findChildViewById(rootView, id);
            if (llTrends == null) {
                break missingId;
            }

            // The generic result of findChildViewById is cast to the declared type on assignment,
            // so a view with this id that is not a RelativeLayout throws ClassCastException here.
            id = R.id.rl_vip_layout;
            RelativeLayout rlVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlVipLayout == null) {
                break missingId;
            }

            id = R.id.rv_search_history;
            RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchHistory == null) {
                break missingId;
            }

            id = R.id.rv_search_popular_tags;
            RecyclerView rvSearchPopularTags = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchPopularTags == null) {
                break missingId;
            }

            id = R.id.rv_search_recommendation;
            RecyclerView rvSearchRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchRecommendation == null) {
                break missingId;
            }

            id = R.id.rv_search_trends;
            RecyclerView rvSearchTrends = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchTrends == null) {
                break missingId;
            }

            // Reached only when all eight lookups were non-null, which backs the @NonNull
            // annotations on the public fields.
            return new HomeSearchDefaultLayoutBinding((NestedScrollView) rootView,
                    llSearchPopularTags, llSearchRecommendation, llTrends, rlVipLayout,
                    rvSearchHistory, rvSearchPopularTags, rvSearchRecommendation, rvSearchTrends);
        }
        // Turns the numeric id left at the break into a resource name of the form
        // package:id/entry, such as one ending in id/rl_vip_layout, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception keeps bind free of a throws clause; the failure surfaces at
        // inflate or bind time rather than later on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
