package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.home.R;

/**
 * A view binding class for the layout 'home_profile_feagment.xml'
 */
public final class HomeProfileFeagmentBinding implements ViewBinding {

    /**
     * Root returned by getRoot. bind casts the given view to LinearLayout, so a root of any other
     * type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view 'llFeedBack'
     */
    @NonNull
    public final LinearLayout llFeedBack;

    /**
     * The view 'llLanguage'
     */
    @NonNull
    public final LinearLayout llLanguage;

    /**
     * The view 'llProfileView'
     */
    @NonNull
    public final LinearLayout llProfileView;

    /**
     * The view 'llSetting'
     */
    @NonNull
    public final LinearLayout llSetting;

    /**
     * Reached only from bind, once all four rows have been found under the root.
     */
    private HomeProfileFeagmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout llFeedBack,
            @NonNull LinearLayout llLanguage,
            @NonNull LinearLayout llProfileView,
            @NonNull LinearLayout llSetting
    ) {
        this.rootView = rootView;
        this.llFeedBack = llFeedBack;
        this.llLanguage = llLanguage;
        this.llProfileView = llProfileView;
        this.llSetting = llSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout 'home_profile_feagment' from the given LayoutInflater.
     */
    @NonNull
    public static HomeProfileFeagmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_profile_feagment' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeProfileFeagmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false lets parent size the root without attaching it. Attaching happens next and
        // only on request. parent is @Nullable, but a null parent with attachToParent true makes
        // addView throw.
        View root = inflater.inflate(R.layout.home_profile_feagment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_profile_feagment' from the given root view.
     */
    @NonNull
    public static HomeProfileFeagmentBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block, leaving its id for the error message.
        int id;
        // Lookups run in field order. If several ids are absent, only the first is named, so
        // reordering them changes which id the error reports.
        missingId: {
            id = R.id.llFeedBack;
            LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (llFeedBack == null) {
                break missingId;
            }

            id = R.id.llLanguage;
            LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llLanguage == null) {
                break missingId;
            }

            id = R.id.llProfileView;
            LinearLayout llProfileView = ViewBindings.findChildViewById(rootView, id);
            if (llProfileView == null) {
                break missingId;
            }

            id = R.id.llSetting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed. A root of the wrong type
            // therefore fails with ClassCastException, not with the missing-view error.
            return new HomeProfileFeagmentBinding((LinearLayout) rootView, llFeedBack, llLanguage,
                    llProfileView, llSetting);
        }
        // The message carries the resource name rather than the raw integer. An id these resources
        // do not know throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
