package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.home.R;

/**
 * A view binding class for the layout 'home_search_trends_itemview.xml'
 */
public final class HomeSearchTrendsItemviewBinding implements ViewBinding {

    /**
     * Root of one trends item. getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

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
     * The view 'video_title'
     */
    @NonNull
    public final TextView videoTitle;

    /**
     * Reached only from bind, after the tag name, cover and title views are all found under the
     * root.
     */
    private HomeSearchTrendsItemviewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView tvTagName,
            @NonNull ShapeableImageView videoCover,
            @NonNull TextView videoTitle
    ) {
        this.rootView = rootView;
        this.tvTagName = tvTagName;
        this.videoCover = videoCover;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout 'home_search_trends_itemview' from the given LayoutInflater.
     */
    @NonNull
    public static HomeSearchTrendsItemviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_search_trends_itemview' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeSearchTrendsItemviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating unattached lets parent size the root. It is added below only on request, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.home_search_trends_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_search_trends_itemview' from the given root view.
     */
    @NonNull
    public static HomeSearchTrendsItemviewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block, leaving its id for the error message.
        int id;
        // Three lookups in a fixed order, starting with tvTagName. If both the cover and the title
        // are absent, only video_cover is reported.
        missingId: {
            id = R.id.tvTagName;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            id = R.id.video_cover;
            // The view with this id must be a ShapeableImageView or a subclass. Any other type
            // throws ClassCastException, not the missing-view error.
            ShapeableImageView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a RelativeLayout fails only after
            // all three children are found.
            return new HomeSearchTrendsItemviewBinding((RelativeLayout) rootView, tvTagName,
                    videoCover, videoTitle);
        }
        // Names the first missing view by its resource name. An id unknown to these resources
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
