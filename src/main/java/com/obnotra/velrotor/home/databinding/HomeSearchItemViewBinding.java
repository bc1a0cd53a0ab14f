package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.layouts.CoverLayout;
import com.obnotra.velrotor.home.R;

/**
 * A view binding class for the layout 'home_search_item_view.xml'
 */
public final class HomeSearchItemViewBinding implements ViewBinding {

    /**
     * Root of one search result item. getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view 'coverLayout'
     */
    @NonNull
    public final CoverLayout coverLayout;

    /**
     * The view 'tvEspCount'
     */
    @NonNull
    public final TextView tvEspCount;

    /**
     * The view 'tvVideoDesc'
     */
    @NonNull
    public final TextView tvVideoDesc;

    /**
     * The view 'tvVideoTitle'
     */
    @NonNull
    public final TextView tvVideoTitle;

    /**
     * Only bind calls this, once the cover and all three text views exist under the root.
     */
    private HomeSearchItemViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull CoverLayout coverLayout,
            @NonNull TextView tvEspCount,
            @NonNull TextView tvVideoDesc,
            @NonNull TextView tvVideoTitle
    ) {
        this.rootView = rootView;
        this.coverLayout = coverLayout;
        this.tvEspCount = tvEspCount;
        this.tvVideoDesc = tvVideoDesc;
        this.tvVideoTitle = tvVideoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout 'home_search_item_view' from the given LayoutInflater.
     */
    @NonNull
    public static HomeSearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_search_item_view' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeSearchItemViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The root is inflated unattached so it takes parent's layout params. Attaching happens
        // next and only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.home_search_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_search_item_view' from the given root view.
     */
    @NonNull
    public static HomeSearchItemViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block, leaving its id for the error message.
        int id;
        // Lookups run in field order, starting with coverLayout. The error names only the first id
        // that is absent.
        missingId: {
            id = R.id.coverLayout;
            // The id must belong to a CoverLayout or a subclass. Any other view type throws
            // ClassCastException instead of the missing-view error.
            CoverLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.tvEspCount;
            TextView tvEspCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEspCount == null) {
                break missingId;
            }

            id = R.id.tvVideoDesc;
            TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDesc == null) {
                break missingId;
            }

            id = R.id.tvVideoTitle;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // The root cast happens only after every child is found. A non-LinearLayout root fails
            // here with ClassCastException.
            return new HomeSearchItemViewBinding((LinearLayout) rootView, coverLayout, tvEspCount,
                    tvVideoDesc, tvVideoTitle);
        }
        // Reports the missing view by resource name. An id these resources lack throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
