/*
 * Binds the control layer's layout to typed fields. inflate builds the layout without attaching
 * it, adds it to the parent only when asked, then hands it to bind. bind looks up eighteen child
 * ids in a fixed order and fails on the first one missing. It then casts each found view by its
 * position in the array into the private constructor. An instance only holds these final
 * references and changes nothing after it is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;
import com.obnotra.velrotor.videoplayer.widget.PlayerProgressLayout;

/**
 * Views of VideoControlView (layout video_control_view): play icon, title and description, like and
 * favourite, the seek bar and the time shown while dragging, the paused-ad container.
 */
public final class VideoControlBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it, and it is a RelativeLayout only because bind casts the
     * view it was given.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull public final View viewTouch;
    @NonNull public final ImageView ivPlay;
    @NonNull public final LinearLayout llDragProgress;
    @NonNull public final TextView tvCurrentTime;
    @NonNull public final TextView tvTotalTime;
    @NonNull public final LinearLayout llVideoMenus;
    @NonNull public final ImageView ivLike;
    @NonNull public final TextView tvLikeCount;
    @NonNull public final ImageView ivCollect;
    @NonNull public final TextView tvCollectCount;
    @NonNull public final FrameLayout flCcFeedBack;
    @NonNull public final RelativeLayout rlVideoTitle;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTag;
    @NonNull public final LinearLayout llVideoDesc;
    @NonNull public final TextView tvDesc;
    @NonNull public final LinearLayout llWatchVideo;
    @NonNull public final PlayerProgressLayout videoSeekBar;

    /**
     * Private, so only bind creates instances, and only after every lookup has found its view.
     */
    private VideoControlBinding(@NonNull RelativeLayout rootView, @NonNull View viewTouch,
            @NonNull ImageView ivPlay, @NonNull LinearLayout llDragProgress,
            @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime,
            @NonNull LinearLayout llVideoMenus, @NonNull ImageView ivLike,
            @NonNull TextView tvLikeCount, @NonNull ImageView ivCollect,
            @NonNull TextView tvCollectCount, @NonNull FrameLayout flCcFeedBack,
            @NonNull RelativeLayout rlVideoTitle, @NonNull TextView tvTitle,
            @NonNull TextView tvTag, @NonNull LinearLayout llVideoDesc, @NonNull TextView tvDesc,
            @NonNull LinearLayout llWatchVideo, @NonNull PlayerProgressLayout videoSeekBar) {
        this.rootView = rootView;
        this.viewTouch = viewTouch;
        this.ivPlay = ivPlay;
        this.llDragProgress = llDragProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.llVideoMenus = llVideoMenus;
        this.ivLike = ivLike;
        this.tvLikeCount = tvLikeCount;
        this.ivCollect = ivCollect;
        this.tvCollectCount = tvCollectCount;
        this.flCcFeedBack = flCcFeedBack;
        this.rlVideoTitle = rlVideoTitle;
        this.tvTitle = tvTitle;
        this.tvTag = tvTag;
        this.llVideoDesc = llVideoDesc;
        this.tvDesc = tvDesc;
        this.llWatchVideo = llWatchVideo;
        this.videoSeekBar = videoSeekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the layout params come from parent but the view is
        // not added yet. When attachToParent is true the view is added here, and parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.video_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoControlBinding bind(@NonNull View rootView) {
        // The order of ids is the contract with the constructor call below. For example, index 6
        // is R.id.ivLike and is cast to ImageView. Moving an id without moving its cast hands a
        // view to the wrong field or throws ClassCastException.
        int[] ids = {R.id.view_touch, R.id.iv_play, R.id.ll_drag_progress, R.id.tv_current_time,
                R.id.tv_total_time, R.id.ll_video_menus, R.id.ivLike, R.id.tv_like_count,
                R.id.iv_collect, R.id.tv_collect_count, R.id.fl_cc_feed_back, R.id.rl_video_title,
                R.id.tv_title, R.id.tv_tag, R.id.ll_video_desc, R.id.tv_desc, R.id.ll_watch_video,
                R.id.video_seek_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the root's descendants; null means the layout has no view with this id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The resource's full name, not its number, goes into the message so the missing
                // view can be found in the layout.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts trust the layout's view types; a view of a different class under one of these
        // ids throws ClassCastException here, not at the lookup.
        return new VideoControlBinding((RelativeLayout) rootView, views[0], (ImageView) views[1],
                (LinearLayout) views[2], (TextView) views[3], (TextView) views[4],
                (LinearLayout) views[5], (ImageView) views[6], (TextView) views[7],
                (ImageView) views[8], (TextView) views[9], (FrameLayout) views[10],
                (RelativeLayout) views[11], (TextView) views[12], (TextView) views[13],
                (LinearLayout) views[14], (TextView) views[15], (LinearLayout) views[16],
                (PlayerProgressLayout) views[17]);
    }
}
