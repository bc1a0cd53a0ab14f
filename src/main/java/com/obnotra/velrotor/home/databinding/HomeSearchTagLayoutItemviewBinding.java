package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnotra.velrotor.home.R;

/**
 * A view binding class for the layout 'home_search_tag_layout_itemview.xml'
 */
public final class HomeSearchTagLayoutItemviewBinding implements ViewBinding {

    /**
     * The whole layout is one TextView, so this root is also exposed as tagText and both fields
     * always name the same view.
     */
    @NonNull
    private final TextView rootView;

    /**
     * The view 'tagText'
     */
    @NonNull
    public final TextView tagText;

    private HomeSearchTagLayoutItemviewBinding(
            @NonNull TextView rootView,
            @NonNull TextView tagText
    ) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout 'home_search_tag_layout_itemview' from the given LayoutInflater.
     */
    @NonNull
    public static HomeSearchTagLayoutItemviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_search_tag_layout_itemview' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeSearchTagLayoutItemviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent may be null only when attachToParent is false. Otherwise the addView call below
        // throws.
        View root = inflater.inflate(R.layout.home_search_tag_layout_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_search_tag_layout_itemview' from the given root view.
     */
    @NonNull
    public static HomeSearchTagLayoutItemviewBinding bind(@NonNull View rootView) {
        // Nothing is looked up by id, so this explicit check is what rejects null. A null cast
        // would succeed and leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView throws ClassCastException here.
        TextView tagText = (TextView) rootView;

        return new HomeSearchTagLayoutItemviewBinding((TextView) rootView, tagText);
    }
}
