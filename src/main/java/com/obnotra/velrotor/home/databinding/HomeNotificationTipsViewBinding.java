package com.obnotra.velrotor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.home.R;

/**
 * A view binding class for the layout 'home_notification_tips_view.xml'
 */
public final class HomeNotificationTipsViewBinding implements ViewBinding {

    /**
     * Root of the inflated layout. bind also stores this same view as rlOpenNotificationTip, so
     * the two fields always refer to one object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view 'iv_close'
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * The view 'rl_open_notification_tip'
     */
    @NonNull
    public final RelativeLayout rlOpenNotificationTip;

    /**
     * The view 'tv_allow'
     */
    @NonNull
    public final TextView tvAllow;

    /**
     * The view 'tv_tips_content'
     */
    @NonNull
    public final TextView tvTipsContent;

    /**
     * Only bind creates instances, and only after every looked-up child has been found, so no
     * field is ever null.
     */
    private HomeNotificationTipsViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlOpenNotificationTip,
            @NonNull TextView tvAllow,
            @NonNull TextView tvTipsContent
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlOpenNotificationTip = rlOpenNotificationTip;
        this.tvAllow = tvAllow;
        this.tvTipsContent = tvTipsContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout 'home_notification_tips_view' from the given LayoutInflater.
     */
    @NonNull
    public static HomeNotificationTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout 'home_notification_tips_view' from the given LayoutInflater.
     * If {@code attachToParent} is {@code true}, the inflated view will be attached to parent.
     */
    @NonNull
    public static HomeNotificationTipsViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is called with attach false, so parent only supplies layout params, and the
        // view is added by hand below. If attachToParent is true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(R.layout.home_notification_tips_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind new instance of layout 'home_notification_tips_view' from the given root view.
     */
    @NonNull
    public static HomeNotificationTipsViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block, leaving its id for the error message.
        int id;
        // Children are looked up in a fixed order. id always holds the one being tried, so a break
        // reports only the first missing view.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // rl_open_notification_tip is the root itself, not a child, so it needs no lookup and
            // can never be missing. A root that is not a RelativeLayout throws ClassCastException
            // here.
            RelativeLayout rlOpenNotificationTip = (RelativeLayout) rootView;

            id = R.id.tv_allow;
            TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvAllow == null) {
                break missingId;
            }

            id = R.id.tv_tips_content;
            TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsContent == null) {
                break missingId;
            }

            return new HomeNotificationTipsViewBinding((RelativeLayout) rootView, ivClose,
                    rlOpenNotificationTip, tvAllow, tvTipsContent);
        }
        // Turns the numeric id into its resource name for the message. An id unknown to these
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
