/*
 * Binds the player screen's root layout and its three child views. It follows the same
 * inflate-then-bind scheme, with one-argument inflate meaning no parent. bind checks the views in
 * the order pager, unlock overlay, play overlay, and stops at the first one that is missing. Each
 * failing check leaves the labelled block early so that one error path reports the missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;
import com.velrotor.kt.core.resource.widgets.ControllableViewPager;

/**
 * VideoPlayerActivity's views (layout video_player_activity): the pager of the episode list and
 * the details, the unlock overlay and the play overlay above it.
 */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull public final ControllableViewPager viewPager;
    @NonNull public final VideoUnlockOverlay unlockOverlay;
    @NonNull public final VideoPlayOverlay playOverlay;

    private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ControllableViewPager viewPager,
            @NonNull VideoUnlockOverlay unlockOverlay, @NonNull VideoPlayOverlay playOverlay) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.unlockOverlay = unlockOverlay;
        this.playOverlay = playOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, attachToParent is false, so the inflated root stays detached and the
        // caller attaches it, e.g. with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_player_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // Set to each id just before it is looked up, so after a break it still names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.viewPager;
            ControllableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                // Jumps past the return to the error code below, skipping the remaining lookups.
                break missingId;
            }
            id = R.id.unlockOverlay;
            VideoUnlockOverlay unlockOverlay = ViewBindings.findChildViewById(rootView, id);
            if (unlockOverlay == null) {
                break missingId;
            }
            id = R.id.playOverlay;
            VideoPlayOverlay playOverlay = ViewBindings.findChildViewById(rootView, id);
            if (playOverlay == null) {
                break missingId;
            }
            // Reached only when all three views were found; the root itself must be a FrameLayout
            // or the cast throws.
            return new VideoPlayerBinding((FrameLayout) rootView, viewPager, unlockOverlay, playOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
