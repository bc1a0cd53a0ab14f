/*
 * Holds typed references to the views of one overlay layout, so callers reach them without
 * repeated id lookups. Both inflate forms build R.layout.video_ps_overlay_view and hand its root
 * to bind. bind resolves each required child by id in a fixed order and either constructs the
 * binding or throws naming the first missing id. The root is cast to RelativeLayout and is what
 * getRoot returns. Every reference is final and set once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnotra.velrotor.videoplayer.widget.PlayerProgressLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoOverlayBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to RelativeLayout, so any other root
     * type fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout llVideoDesc;

    /**
     * bind casts whatever view carries this id to PlayerProgressLayout, so a layout using another
     * class for it fails with ClassCastException.
     */
    @NonNull
    public final PlayerProgressLayout playerProgress;

    @NonNull
    public final RelativeLayout rlFavorite;

    @NonNull
    public final RelativeLayout rlLike;

    @NonNull
    public final RelativeLayout rlVideoTitle;

    /**
     * Text views are found by id only and never written here, so their text is whatever the layout
     * or later callers set.
     */
    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final TextView tvFavoriteNum;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvVideoDesc;

    @NonNull
    public final ImageView videoBtnScale;

    @NonNull
    public final FrameLayout videoFlProgress;

    @NonNull
    public final LinearLayout videoLlEpChoice;

    @NonNull
    public final LinearLayout videoLlTime;

    @NonNull
    public final TextView videoTimeCurr;

    @NonNull
    public final TextView videoTimeTotal;

    @NonNull
    public final TextView videoTvEpNumber;

    @NonNull
    public final TextView videoTvEpTitle;

    /**
     * bind is the normal entry point, since it checks every id before calling this. Argument order
     * must match bind's call exactly: parameters of the same type, such as the many TextViews, can
     * be swapped without a compile error.
     */
    public VideoOverlayBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivFavorite,
            @NonNull ImageView ivLike,
            @NonNull LinearLayout llVideoDesc,
            @NonNull PlayerProgressLayout playerProgress,
            @NonNull RelativeLayout rlFavorite,
            @NonNull RelativeLayout rlLike,
            @NonNull RelativeLayout rlVideoTitle,
            @NonNull TextView tvExpand,
            @NonNull TextView tvFavoriteNum,
            @NonNull TextView tvLikeNum,
            @NonNull TextView tvVideoDesc,
            @NonNull ImageView videoBtnScale,
            @NonNull FrameLayout videoFlProgress,
            @NonNull LinearLayout videoLlEpChoice,
            @NonNull LinearLayout videoLlTime,
            @NonNull TextView videoTimeCurr,
            @NonNull TextView videoTimeTotal,
            @NonNull TextView videoTvEpNumber,
            @NonNull TextView videoTvEpTitle) {
        this.rootView = rootView;
        this.ivFavorite = ivFavorite;
        this.ivLike = ivLike;
        this.llVideoDesc = llVideoDesc;
        this.playerProgress = playerProgress;
        this.rlFavorite = rlFavorite;
        this.rlLike = rlLike;
        this.rlVideoTitle = rlVideoTitle;
        this.tvExpand = tvExpand;
        this.tvFavoriteNum = tvFavoriteNum;
        this.tvLikeNum = tvLikeNum;
        this.tvVideoDesc = tvVideoDesc;
        this.videoBtnScale = videoBtnScale;
        this.videoFlProgress = videoFlProgress;
        this.videoLlEpChoice = videoLlEpChoice;
        this.videoLlTime = videoLlTime;
        this.videoTimeCurr = videoTimeCurr;
        this.videoTimeTotal = videoTimeTotal;
        this.videoTvEpNumber = videoTvEpNumber;
        this.videoTvEpTitle = videoTvEpTitle;
    }

    /**
     * Returns the RelativeLayout passed to the constructor, typed as View for ViewBinding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the layout is inflated detached and its root's XML layout params are
     * not applied.
     */
    @NonNull
    public static VideoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, supplies layout params while the view stays detached;
        // attaching, if requested, happens in the next step.
        View root = inflater.inflate(R.layout.video_ps_overlay_view, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate forms end here, so a freshly inflated layout gets the same missing-view
        // check as one bound directly.
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so leaving the labeled block early carries the id that
     * just failed to the exception. For example, if ivFavorite and tvTag are both absent, the
     * lookup stops at ivFavorite and the message names it.
     */
    @NonNull
    public static VideoOverlayBinding bind(@NonNull View rootView) {
        int id;
        // break jumps past the constructor call straight to the exception; reaching the return
        // means every lookup found a view.
        missingId: {
            // These first three ids are required too; a layout lacking any of them fails here
            // before any stored view is looked up.
            id = ViewIds.fl_ad_container;
            // Casting null is allowed, so only the null check below detects a missing view; a view
            // of the wrong class throws ClassCastException here instead of the missing-id
            // exception.
            FrameLayout flAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer == null) {
                break missingId;
            }

            id = ViewIds.fl_ad_container_root;
            FrameLayout flAdContainerRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAdContainerRoot == null) {
                break missingId;
            }

            id = ViewIds.iv_close_ad;
            ImageView ivCloseAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseAd == null) {
                break missingId;
            }

            id = ViewIds.ivFavorite;
            ImageView ivFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = ViewIds.ivLike;
            ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = ViewIds.llVideoDesc;
            LinearLayout llVideoDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVideoDesc == null) {
                break missingId;
            }

            id = ViewIds.playerProgress;
            PlayerProgressLayout playerProgress = (PlayerProgressLayout) ViewBindings.findChildViewById(rootView, id);
            if (playerProgress == null) {
                break missingId;
            }

            id = ViewIds.rlFavorite;
            RelativeLayout rlFavorite = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlFavorite == null) {
                break missingId;
            }

            id = ViewIds.rlLike;
            RelativeLayout rlLike = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLike == null) {
                break missingId;
            }

            id = ViewIds.rlVideoTitle;
            RelativeLayout rlVideoTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlVideoTitle == null) {
                break missingId;
            }

            id = ViewIds.tvExpand;
            TextView tvExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }

            id = ViewIds.tvFavoriteNum;
            TextView tvFavoriteNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFavoriteNum == null) {
                break missingId;
            }

            id = ViewIds.tvLikeNum;
            TextView tvLikeNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            // Required like its neighbours; the order of these blocks decides which id is reported
            // when several are missing.
            id = ViewIds.tvTag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = ViewIds.tvVideoDesc;
            TextView tvVideoDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDesc == null) {
                break missingId;
            }

            id = ViewIds.video_btn_ep;
            ImageView videoBtnEp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoBtnEp == null) {
                break missingId;
            }

            id = ViewIds.video_btn_scale;
            ImageView videoBtnScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoBtnScale == null) {
                break missingId;
            }

            id = ViewIds.video_fl_progress;
            FrameLayout videoFlProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoFlProgress == null) {
                break missingId;
            }

            id = ViewIds.video_ll_bottom;
            LinearLayout videoLlBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoLlBottom == null) {
                break missingId;
            }

            id = ViewIds.video_ll_ep_choice;
            LinearLayout videoLlEpChoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoLlEpChoice == null) {
                break missingId;
            }

            id = ViewIds.video_ll_time;
            LinearLayout videoLlTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoLlTime == null) {
                break missingId;
            }

            id = ViewIds.video_play_status;
            ImageView videoPlayStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayStatus == null) {
                break missingId;
            }

            id = ViewIds.video_time_curr;
            TextView videoTimeCurr = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTimeCurr == null) {
                break missingId;
            }

            id = ViewIds.video_time_total;
            TextView videoTimeTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTimeTotal == null) {
                break missingId;
            }

            id = ViewIds.video_tv_ep_number;
            TextView videoTvEpNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTvEpNumber == null) {
                break missingId;
            }

            id = ViewIds.video_tv_ep_title;
            TextView videoTvEpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTvEpTitle == null) {
                break missingId;
            }

            // Reached only when all 26 lookups found a view.
            return new VideoOverlayBinding((RelativeLayout) rootView, ivFavorite, ivLike,
                    llVideoDesc, playerProgress, rlFavorite, rlLike, rlVideoTitle, tvExpand,
                    tvFavoriteNum, tvLikeNum, tvVideoDesc, videoBtnScale, videoFlProgress,
                    videoLlEpChoice, videoLlTime, videoTimeCurr, videoTimeTotal, videoTvEpNumber,
                    videoTvEpTitle);
        }
        // id still holds the id whose lookup failed, and the root's resources turn it into a
        // readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so neither bind nor inflate needs a throws clause; the message
        // ends with the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
