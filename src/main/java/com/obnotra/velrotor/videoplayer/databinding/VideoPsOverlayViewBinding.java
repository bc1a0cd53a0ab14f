/*
 * Binds the overlay layout drawn over playback, giving callers typed final references to
 * twenty-six descendant views: the ad area, the like and favorite controls, the description, and
 * the progress, time and episode widgets. An instance comes from inflate, which builds the
 * video_ps_overlay_view layout, or from bind on an existing root; both paths end in bind. bind
 * looks up every id under the root in a fixed sequence and aborts on the first absent view with an
 * exception naming it, so a returned binding never holds a null field. The root must be a
 * RelativeLayout, which is checked by cast only after all lookups pass.
 */
package com.obnotra.velrotor.videoplayer.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.PlayerProgressLayout;

/**
 * 视频播放器覆盖层布局
 * 包含播放控制、进度条、广告区域等UI元素
 */
public final class VideoPsOverlayViewBinding implements ViewBinding {
    /**
     * Held as RelativeLayout, the type getRoot returns, unlike the FrameLayout roots of the other
     * two bindings.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flAdContainer;

    /**
     * Resolved by its own id, separately from flAdContainer; both ids must be found under the root
     * for bind to succeed.
     */
    @NonNull
    public final FrameLayout flAdContainerRoot;

    @NonNull
    public final ImageView ivCloseAd;

    @NonNull
    public final ImageView ivFavorite;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout llVideoDesc;

    /**
     * Declared as PlayerProgressLayout, so the view found under this id must be that class or a
     * subclass for bind to assign it.
     */
    @NonNull
    public final PlayerProgressLayout playerProgress;

    @NonNull
    public final RelativeLayout rlFavorite;

    @NonNull
    public final RelativeLayout rlLike;

    @NonNull
    public final RelativeLayout rlVideoTitle;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final TextView tvFavoriteNum;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvVideoDesc;

    /**
     * Uses one of the five ids also bound by VideoPsBottomSelectViewBinding (video_btn_ep,
     * video_btn_scale, video_ll_bottom, video_ll_ep_choice, video_tv_ep_number). Here they are
     * resolved under this overlay's root, so these fields refer to this layout's views.
     */
    @NonNull
    public final ImageView videoBtnEp;

    @NonNull
    public final ImageView videoBtnScale;

    @NonNull
    public final FrameLayout videoFlProgress;

    @NonNull
    public final LinearLayout videoLlBottom;

    @NonNull
    public final LinearLayout videoLlEpChoice;

    @NonNull
    public final LinearLayout videoLlTime;

    @NonNull
    public final ImageView videoPlayStatus;

    @NonNull
    public final TextView videoTimeCurr;

    @NonNull
    public final TextView videoTimeTotal;

    @NonNull
    public final TextView videoTvEpNumber;

    @NonNull
    public final TextView videoTvEpTitle;

    /**
     * Private; the twenty-seven parameters follow field order, and bind passes them in that order.
     * Adding or removing a view means changing the field, this signature and the call in bind
     * together.
     */
    private VideoPsOverlayViewBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flAdContainer, @NonNull FrameLayout flAdContainerRoot,
            @NonNull ImageView ivCloseAd, @NonNull ImageView ivFavorite,
            @NonNull ImageView ivLike, @NonNull LinearLayout llVideoDesc,
            @NonNull PlayerProgressLayout playerProgress, @NonNull RelativeLayout rlFavorite,
            @NonNull RelativeLayout rlLike, @NonNull RelativeLayout rlVideoTitle,
            @NonNull TextView tvExpand, @NonNull TextView tvFavoriteNum,
            @NonNull TextView tvLikeNum, @NonNull TextView tvTag, @NonNull TextView tvVideoDesc,
            @NonNull ImageView videoBtnEp, @NonNull ImageView videoBtnScale,
            @NonNull FrameLayout videoFlProgress, @NonNull LinearLayout videoLlBottom,
            @NonNull LinearLayout videoLlEpChoice, @NonNull LinearLayout videoLlTime,
            @NonNull ImageView videoPlayStatus, @NonNull TextView videoTimeCurr,
            @NonNull TextView videoTimeTotal, @NonNull TextView videoTvEpNumber,
            @NonNull TextView videoTvEpTitle) {
        this.rootView = rootView;
        this.flAdContainer = flAdContainer;
        this.flAdContainerRoot = flAdContainerRoot;
        this.ivCloseAd = ivCloseAd;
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
        this.tvTag = tvTag;
        this.tvVideoDesc = tvVideoDesc;
        this.videoBtnEp = videoBtnEp;
        this.videoBtnScale = videoBtnScale;
        this.videoFlProgress = videoFlProgress;
        this.videoLlBottom = videoLlBottom;
        this.videoLlEpChoice = videoLlEpChoice;
        this.videoLlTime = videoLlTime;
        this.videoPlayStatus = videoPlayStatus;
        this.videoTimeCurr = videoTimeCurr;
        this.videoTimeTotal = videoTimeTotal;
        this.videoTvEpNumber = videoTvEpNumber;
        this.videoTvEpTitle = videoTvEpTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPsOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached overlay with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPsOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching is explicit below, so bind
        // always gets the overlay's own RelativeLayout root.
        View root = inflater.inflate(R.layout.video_ps_overlay_view, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPsOverlayViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Every one of the twenty-six views is required. The lookup order only decides which id is
        // reported when several are absent.
        missingId: {
            id = R.id.fl_ad_container;
            // findChildViewById searches only descendants of rootView and returns null if none has
            // the id. A found view whose class does not fit the declared local throws
            // ClassCastException at this assignment instead of reaching the missing-view path.
            FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer == null) {
                break missingId;
            }

            id = R.id.fl_ad_container_root;
            FrameLayout flAdContainerRoot = ViewBindings.findChildViewById(rootView, id);
            if (flAdContainerRoot == null) {
                break missingId;
            }

            id = R.id.iv_close_ad;
            ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseAd == null) {
                break missingId;
            }

            id = R.id.ivFavorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.llVideoDesc;
            LinearLayout llVideoDesc = ViewBindings.findChildViewById(rootView, id);
            if (llVideoDesc == null) {
                break missingId;
            }

            id = R.id.playerProgress;
            // A custom view type; the layout must declare PlayerProgressLayout, or a subclass,
            // under this id for the assignment to pass.
            PlayerProgressLayout playerProgress = ViewBindings.findChildViewById(rootView, id);
            if (playerProgress == null) {
                break missingId;
            }

            id = R.id.rlFavorite;
            RelativeLayout rlFavorite = ViewBindings.findChildViewById(rootView, id);
            if (rlFavorite == null) {
                break missingId;
            }

            id = R.id.rlLike;
            RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
            if (rlLike == null) {
                break missingId;
            }

            id = R.id.rlVideoTitle;
            RelativeLayout rlVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoTitle == null) {
                break missingId;
            }

            id = R.id.tvExpand;
            TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvExpand == null) {
                break missingId;
            }

            id = R.id.tvFavoriteNum;
            TextView tvFavoriteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFavoriteNum == null) {
                break missingId;
            }

            id = R.id.tvLikeNum;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tvVideoDesc;
            TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDesc == null) {
                break missingId;
            }

            // From here the five shared ids are looked up; a root lacking them fails here even if
            // every earlier lookup passed.
            id = R.id.video_btn_ep;
            ImageView videoBtnEp = ViewBindings.findChildViewById(rootView, id);
            if (videoBtnEp == null) {
                break missingId;
            }

            id = R.id.video_btn_scale;
            ImageView videoBtnScale = ViewBindings.findChildViewById(rootView, id);
            if (videoBtnScale == null) {
                break missingId;
            }

            id = R.id.video_fl_progress;
            FrameLayout videoFlProgress = ViewBindings.findChildViewById(rootView, id);
            if (videoFlProgress == null) {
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

            id = R.id.video_ll_time;
            LinearLayout videoLlTime = ViewBindings.findChildViewById(rootView, id);
            if (videoLlTime == null) {
                break missingId;
            }

            id = R.id.video_play_status;
            ImageView videoPlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayStatus == null) {
                break missingId;
            }

            id = R.id.video_time_curr;
            TextView videoTimeCurr = ViewBindings.findChildViewById(rootView, id);
            if (videoTimeCurr == null) {
                break missingId;
            }

            id = R.id.video_time_total;
            TextView videoTimeTotal = ViewBindings.findChildViewById(rootView, id);
            if (videoTimeTotal == null) {
                break missingId;
            }

            id = R.id.video_tv_ep_number;
            TextView videoTvEpNumber = ViewBindings.findChildViewById(rootView, id);
            if (videoTvEpNumber == null) {
                break missingId;
            }

            id = R.id.video_tv_ep_title;
            TextView videoTvEpTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTvEpTitle == null) {
                break missingId;
            }

            // Reached only after all lookups passed. A root that is not a RelativeLayout fails
            // only now, with ClassCastException.
            return new VideoPsOverlayViewBinding((RelativeLayout) rootView, flAdContainer,
                    flAdContainerRoot, ivCloseAd, ivFavorite, ivLike, llVideoDesc, playerProgress,
                    rlFavorite, rlLike, rlVideoTitle, tvExpand, tvFavoriteNum, tvLikeNum, tvTag,
                    tvVideoDesc, videoBtnEp, videoBtnScale, videoFlProgress, videoLlBottom,
                    videoLlEpChoice, videoLlTime, videoPlayStatus, videoTimeCurr, videoTimeTotal,
                    videoTvEpNumber, videoTvEpTitle);
        }
        // If a layout lacks both tvTag and video_time_total, the tvTag check runs first and
        // breaks, so the message names only tvTag, as package:id/tvTag. getResourceName throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
