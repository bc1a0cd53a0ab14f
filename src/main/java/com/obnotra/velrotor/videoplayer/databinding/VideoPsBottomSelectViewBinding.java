/*
 * Binds the bottom selection strip layout, exposing its five descendant views as final fields so
 * callers get typed references without their own lookups. inflate builds the
 * video_ps_bottom_select_view layout and passes its root to bind. bind checks each id in turn and
 * either returns a fully populated instance or throws with the name of the first absent id.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

/**
 * 底部选择视图，包含集数选择和缩放按钮等交互UI
 */
public final class VideoPsBottomSelectViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to FrameLayout only after all five children are
     * found.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView videoBtnEp;

    @NonNull
    public final ImageView videoBtnScale;

    @NonNull
    public final LinearLayout videoLlBottom;

    @NonNull
    public final LinearLayout videoLlEpChoice;

    @NonNull
    public final TextView videoTvEpNumber;

    /**
     * Private; bind is the only caller and passes arguments in field order, so adding a view means
     * changing the field, this signature and that call together.
     */
    private VideoPsBottomSelectViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView videoBtnEp, @NonNull ImageView videoBtnScale,
            @NonNull LinearLayout videoLlBottom, @NonNull LinearLayout videoLlEpChoice,
            @NonNull TextView videoTvEpNumber) {
        this.rootView = rootView;
        this.videoBtnEp = videoBtnEp;
        this.videoBtnScale = videoBtnScale;
        this.videoLlBottom = videoLlBottom;
        this.videoLlEpChoice = videoLlEpChoice;
        this.videoTvEpNumber = videoTvEpNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPsBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPsBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is a separate step, so the
        // binding's root is always the inflated layout itself.
        View root = inflater.inflate(R.layout.video_ps_bottom_select_view, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPsBottomSelectViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.video_btn_ep;
            // Returns null for an id absent from the root's descendants; the root's own id is
            // never matched.
            ImageView videoBtnEp = ViewBindings.findChildViewById(rootView, id);
            if (videoBtnEp == null) {
                break missingId;
            }

            id = R.id.video_btn_scale;
            ImageView videoBtnScale = ViewBindings.findChildViewById(rootView, id);
            if (videoBtnScale == null) {
                break missingId;
            }

            id = R.id.video_ll_bottom;
            LinearLayout videoLlBottom = ViewBindings.findChildViewById(rootView, id);
            if (videoLlBottom == null) {
                break missingId;
            }

            id = R.id.video_ll_ep_choice;
            LinearLayout videoLlEpChoice = ViewBindings.findChildViewById(rootView, id);
            if (videoLlEpChoice == null) {
                break missingId;
            }

            id = R.id.video_tv_ep_number;
            TextView videoTvEpNumber = ViewBindings.findChildViewById(rootView, id);
            if (videoTvEpNumber == null) {
                break missingId;
            }

            // The cast comes last, so a root that is not a FrameLayout but has all children throws
            // ClassCastException, while a root missing a child still gets the missing-view error.
            return new VideoPsBottomSelectViewBinding((FrameLayout) rootView, videoBtnEp,
                    videoBtnScale, videoLlBottom, videoLlEpChoice, videoTvEpNumber);
        }
        // If both video_btn_scale and video_tv_ep_number are absent, the break at video_btn_scale
        // leaves id pointing to it, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
