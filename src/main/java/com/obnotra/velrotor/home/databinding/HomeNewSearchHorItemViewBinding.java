/*
 * Binds one item view layout: a LinearLayout root with a CoverLayout and four text views for
 * title, description, tag name and tvEpisodesNum. inflate builds the tree and bind checks for each
 * child by id, throwing a NullPointerException that names the first one missing.
 */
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
import com.obnotra.velrotor.home.R;
import com.velrotor.kt.core.resource.layouts.CoverLayout;

/**
 * A view binding class for the layout 'home_new_search_hor_item_view.xml'
 */
public final class HomeNewSearchHorItemViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * CoverLayout comes from the core resource module; the view at coverLayout must be of that
     * type, or the assignment from the lookup throws.
     */
    @NonNull
    public final CoverLayout coverLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTagName;

    @NonNull
    public final TextView tvEpisodesNum;

    private HomeNewSearchHorItemViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull CoverLayout coverLayout,
            @NonNull TextView tvTitle,
            @NonNull TextView tvDescription,
            @NonNull TextView tvTagName,
            @NonNull TextView tvEpisodesNum
    ) {
        this.rootView = rootView;
        this.coverLayout = coverLayout;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvTagName = tvTagName;
        this.tvEpisodesNum = tvEpisodesNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For callers without a parent: nothing is attached and the root takes no parent layout
     * parameters.
     */
    @NonNull
    public static HomeNewSearchHorItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeNewSearchHorItemViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // When the row is inflated for a list, passing the list as parent with attachToParent
        // false gives the row the list's layout parameters and leaves attaching to the list
        // itself.
        View root = inflater.inflate(R.layout.home_new_search_hor_item_view, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeNewSearchHorItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order, so with both tv_title and tv_description absent, the error
        // names tv_title.
        missingId: {
            id = R.id.coverLayout;
            CoverLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTagName;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            id = R.id.tv_episodes_num;
            TextView tvEpisodesNum = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodesNum == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new HomeNewSearchHorItemViewBinding((LinearLayout) rootView, coverLayout, tvTitle, tvDescription, tvTagName, tvEpisodesNum);
        }
        // getResourceName turns the stored id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
