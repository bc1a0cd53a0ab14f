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
 * A view binding class for the layout 'home_search_history_itemview.xml'
 */
public final class HomeSearchHistoryItemviewBinding implements ViewBinding {

    /**
     * The layout is a single TextView, so rootView and tagText are always the same object.
     */
    @NonNull
    private final TextView rootView;

    /**
     * The view 'tagText'
     */
    @NonNull
    public final TextView tagText;

    private HomeSearchHistoryItemviewBinding(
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
     * Inflate a new instance of layout 'home_search_history_itemview' from the given LayoutInflater.
     */
    @NonNull
    public static HomeSearchHistoryItemviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_search_history_itemview' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeSearchHistoryItemviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent may be null only when attachToParent is false. Otherwise addView below throws.
        View root = inflater.inflate(R.layout.home_search_history_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_search_history_itemview' from the given root view.
     */
    @NonNull
    public static HomeSearchHistoryItemviewBinding bind(@NonNull View rootView) {
        // There are no children to look up, so this check is the only null guard. Casting null
        // succeeds in Java, so without it the binding would hold null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView tagText = (TextView) rootView;

        return new HomeSearchHistoryItemviewBinding((TextView) rootView, tagText);
    }
}
