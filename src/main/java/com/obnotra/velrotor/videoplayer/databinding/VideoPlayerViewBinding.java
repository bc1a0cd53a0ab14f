/*
 * Wraps the player's root layout so callers reach its views through typed final fields instead of
 * repeated id lookups. The root is exposed twice, as getRoot and as flContent, alongside eleven
 * descendant views. Callers either inflate the video_player_view layout, which hands the inflated
 * root to bind, or call bind directly on an existing root. bind resolves each descendant in a
 * fixed sequence and builds the instance only when every one is found; otherwise it throws, naming
 * the first absent id, so a returned binding never holds a null field.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.resource.layouts.StatusLayoutView;
import com.obnotra.velrotor.videoplayer.R;

/**
 * 播放器根视图
 * 包含播放器核心布局和加载状态视图
 */
public final class VideoPlayerViewBinding implements ViewBinding {
    /**
     * Same object as flContent; typed as FrameLayout so getRoot can return that type under the
     * ViewBinding contract.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not a child view: bind assigns the root itself here, so any change made through this field
     * acts on the whole player view.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ImageView ivSubtitleSwitch;

    @NonNull
    public final LinearLayout llPlayTitleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusLayoutView statusLayoutView;

    @NonNull
    public final ImageButton videoBtnBack;

    @NonNull
    public final ImageButton videoBtnTitleMore;

    @NonNull
    public final LinearLayout videoLlSpeed;

    @NonNull
    public final ProgressBar videoProgressBar;

    @NonNull
    public final TextView videoTvSpeed;

    @NonNull
    public final TextView videoTvTitle;

    /**
     * Private, so instances come only from bind, which passes each argument only after checking
     * that it is non-null.
     */
    private VideoPlayerViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContent, @NonNull FrameLayout flLoading,
            @NonNull ImageView ivSubtitleSwitch, @NonNull LinearLayout llPlayTitleBar,
            @NonNull RecyclerView recyclerView, @NonNull StatusLayoutView statusLayoutView,
            @NonNull ImageButton videoBtnBack, @NonNull ImageButton videoBtnTitleMore,
            @NonNull LinearLayout videoLlSpeed, @NonNull ProgressBar videoProgressBar,
            @NonNull TextView videoTvSpeed, @NonNull TextView videoTvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.flLoading = flLoading;
        this.ivSubtitleSwitch = ivSubtitleSwitch;
        this.llPlayTitleBar = llPlayTitleBar;
        this.recyclerView = recyclerView;
        this.statusLayoutView = statusLayoutView;
        this.videoBtnBack = videoBtnBack;
        this.videoBtnTitleMore = videoBtnTitleMore;
        this.videoLlSpeed = videoLlSpeed;
        this.videoProgressBar = videoProgressBar;
        this.videoTvSpeed = videoTvSpeed;
        this.videoTvTitle = videoTvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no parent-derived layout params and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching. Attaching is done separately, so bind always receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.video_player_view, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The cast of rootView runs before any lookup, so a root that is not a FrameLayout fails
        // with ClassCastException rather than with the missing-view error.
        missingId: {
            // The root view itself is the content container.
            FrameLayout flContent = (FrameLayout) rootView;

            id = R.id.fl_loading;
            // findChildViewById searches only the root's descendants, never the root itself, and
            // returns null when no descendant carries the id.
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.ivSubtitleSwitch;
            ImageView ivSubtitleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSubtitleSwitch == null) {
                break missingId;
            }

            id = R.id.llPlayTitleBar;
            LinearLayout llPlayTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (llPlayTitleBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusLayoutView;
            StatusLayoutView statusLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (statusLayoutView == null) {
                break missingId;
            }

            id = R.id.video_btn_back;
            ImageButton videoBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (videoBtnBack == null) {
                break missingId;
            }

            id = R.id.video_btn_title_more;
            ImageButton videoBtnTitleMore = ViewBindings.findChildViewById(rootView, id);
            if (videoBtnTitleMore == null) {
                break missingId;
            }

            id = R.id.video_ll_speed;
            LinearLayout videoLlSpeed = ViewBindings.findChildViewById(rootView, id);
            if (videoLlSpeed == null) {
                break missingId;
            }

            id = R.id.video_progress_bar;
            ProgressBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (videoProgressBar == null) {
                break missingId;
            }

            id = R.id.video_tv_speed;
            TextView videoTvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (videoTvSpeed == null) {
                break missingId;
            }

            id = R.id.video_tv_title;
            TextView videoTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTvTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded, so every field handed over is
            // non-null.
            return new VideoPlayerViewBinding((FrameLayout) rootView, flContent, flLoading,
                    ivSubtitleSwitch, llPlayTitleBar, recyclerView, statusLayoutView, videoBtnBack,
                    videoBtnTitleMore, videoLlSpeed, videoProgressBar, videoTvSpeed, videoTvTitle);
        }
        // id still holds the lookup that broke out. For example, if ivSubtitleSwitch and
        // video_tv_title are both absent, the ivSubtitleSwitch check breaks first, so only its
        // name is reported. getResourceName gives a name of the form package:id/entry and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
