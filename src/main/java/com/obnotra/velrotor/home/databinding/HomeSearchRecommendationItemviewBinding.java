/*
 * Holds references to the views of one recommendation list item whose root is a RelativeLayout:
 * two nested RecyclerViews, four TextViews and a ShapeableImageView cover. inflate creates the
 * item view and passes it to bind, which finds the seven children by id in order and constructs
 * the binding only if none is missing. Otherwise bind throws a NullPointerException naming the
 * first missing id. Fields are final, so each instance stays tied to one inflated item view.
 */
package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.home.R;

/**
 * A view binding class for the layout 'home_search_recommendation_itemview.xml'
 */
public final class HomeSearchRecommendationItemviewBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the supplied view to RelativeLayout, so a root of another
     * type throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view 'rv_role'
     */
    @NonNull
    public final RecyclerView rvRole;

    /**
     * The view 'rv_tags'
     */
    @NonNull
    public final RecyclerView rvTags;

    /**
     * The view 'tv_number'
     */
    @NonNull
    public final TextView tvNumber;

    /**
     * The view 'tvTagName'
     */
    @NonNull
    public final TextView tvTagName;

    /**
     * The view 'video_cover'
     */
    @NonNull
    public final ShapeableImageView videoCover;

    /**
     * The view 'video_desc'
     */
    @NonNull
    public final TextView videoDesc;

    /**
     * The view 'video_title'
     */
    @NonNull
    public final TextView videoTitle;

    /**
     * Only bind calls this, after all seven lookups succeeded.
     */
    private HomeSearchRecommendationItemviewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvRole,
            @NonNull RecyclerView rvTags,
            @NonNull TextView tvNumber,
            @NonNull TextView tvTagName,
            @NonNull ShapeableImageView videoCover,
            @NonNull TextView videoDesc,
            @NonNull TextView videoTitle
    ) {
        this.rootView = rootView;
        this.rvRole = rvRole;
        this.rvTags = rvTags;
        this.tvNumber = tvNumber;
        this.tvTagName = tvTagName;
        this.videoCover = videoCover;
        this.videoDesc = videoDesc;
        this.videoTitle = videoTitle;
    }

    /**
     * Narrows getRoot to RelativeLayout, so callers need no cast at the call site.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout 'home_search_recommendation_itemview' from the given LayoutInflater.
     */
    @NonNull
    public static HomeSearchRecommendationItemviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_search_recommendation_itemview' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeSearchRecommendationItemviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is given to the inflater only for layout params; attaching is left to the step
        // below, so a RecyclerView can be passed as parent with attachToParent false and add the
        // item itself.
        View root = inflater.inflate(R.layout.home_search_recommendation_itemview, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_search_recommendation_itemview' from the given root view.
     */
    @NonNull
    public static HomeSearchRecommendationItemviewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block, leaving its id for the error message.
        int id;
        // Order matters only for the error: if both tv_number and video_title were absent, rv_role
        // and rv_tags bind, the break happens at tv_number, and video_title is never checked.
        missingId: {
            id = R.id.rv_role;
            RecyclerView rvRole = ViewBindings.findChildViewById(rootView, id);
            if (rvRole == null) {
                break missingId;
            }

            id = R.id.rv_tags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // The same id names also appear in the trends item layout; the search runs only under
            // this rootView, so it finds this item's own view.
            id = R.id.tvTagName;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // The implicit cast on assignment means a view under this id that is not a
            // ShapeableImageView throws ClassCastException.
            id = R.id.video_cover;
            ShapeableImageView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_desc;
            TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
            if (videoDesc == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // All seven views are non-null here, matching the @NonNull fields.
            return new HomeSearchRecommendationItemviewBinding((RelativeLayout) rootView, rvRole,
                    rvTags, tvNumber, tvTagName, videoCover, videoDesc, videoTitle);
        }
        // Converts the id kept at the break into its resource name, for example one ending in
        // id/tv_number, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
