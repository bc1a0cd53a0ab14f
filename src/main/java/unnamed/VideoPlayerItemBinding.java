/*
 * Binds the video player item layout. bind looks up fourteen children under a FrameLayout root in
 * a fixed order, keeps eleven of them and passes those to the constructor, and inflate creates the
 * layout before binding it. The children with ids video_btn_ep, video_ll_bottom and
 * video_progress_bar must exist but are not stored. A missing child ends binding with a
 * NullPointerException that names the id that failed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrotor.kt.core.resource.layouts.DescSubtitleLayout;
import com.velrotor.kt.core.resource.layouts.SubtitleView;
import com.obnotra.velrotor.videoplayer.widget.VideoControlView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerItemBinding implements ViewBinding {
    /**
     * Only some of the bound fields are declared here; btnScale, llEpChoice, videoControlView,
     * subtitleDescLayout and rootView are declared further down, but the same constructor fills
     * them.
     */
    public final Button btnRetry;
    public final SubtitleView subtitleView;
    public final FrameLayout flContainer;
    public final FrameLayout flLoading;
    public final ImageView ivCover;
    public final RelativeLayout rlErrorLayout;
    public final TextView tvEpNumber;

    /**
     * Takes the root followed by the eleven kept children in lookup order; for example, the view
     * with id video_btn_scale ends up in btnScale and the control view in videoControlView.
     */
    public VideoPlayerItemBinding(FrameLayout frameLayout, Button button, VideoControlView videoControlView, RelativeLayout relativeLayout, DescSubtitleLayout descSubtitleLayout, SubtitleView subtitleView, ImageView imageView, FrameLayout frameLayout2, FrameLayout frameLayout3, ImageView imageView2, LinearLayout linearLayout, TextView textView) {
        this.rootView = frameLayout;
        this.btnRetry = button;
        this.videoControlView = videoControlView;
        this.rlErrorLayout = relativeLayout;
        this.subtitleDescLayout = descSubtitleLayout;
        this.subtitleView = subtitleView;
        this.btnScale = imageView;
        this.flContainer = frameLayout2;
        this.flLoading = frameLayout3;
        this.ivCover = imageView2;
        this.llEpChoice = linearLayout;
        this.tvEpNumber = textView;
    }

    public static VideoPlayerItemBinding bind(View view) {
        // id is updated before every lookup, so after the first null result the throw at the end
        // reports that lookup's id.
        int id = ViewIds3.btnRetry;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds3.control;
            // The cast throws ClassCastException if the view with the control id has a different
            // type.
            VideoControlView videoControlView = (VideoControlView) ViewBindings.findChildViewById(view, id);
            if (videoControlView != null) {
                id = ViewIds3.rlErrorLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = ViewIds3.subtitleDescLayout;
                    DescSubtitleLayout descSubtitleLayout = (DescSubtitleLayout) ViewBindings.findChildViewById(view, id);
                    if (descSubtitleLayout != null) {
                        id = ViewIds3.subtitleView;
                        SubtitleView subtitleView = (SubtitleView) ViewBindings.findChildViewById(view, id);
                        if (subtitleView != null) {
                            id = ViewIds3.video_btn_ep;
                            // Presence check only: the result is dropped, but a missing view still
                            // aborts binding with this id.
                            if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                                id = ViewIds3.video_btn_scale;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = ViewIds3.video_fl_container;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout != null) {
                                        id = ViewIds3.video_fl_loading;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout2 != null) {
                                            id = ViewIds3.video_iv_cover;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView2 != null) {
                                                id = ViewIds3.video_ll_bottom;
                                                // Presence check only; the bottom layout is not
                                                // stored.
                                                if (((LinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                                    id = ViewIds3.video_ll_ep_choice;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout != null) {
                                                        id = ViewIds3.video_progress_bar;
                                                        // Presence check only; the progress bar is not
                                                        // stored.
                                                        if (((ProgressBar) ViewBindings.findChildViewById(view, id)) != null) {
                                                            id = ViewIds3.video_tv_ep_number;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // the root is cast to FrameLayout.
                                                                return new VideoPlayerItemBinding((FrameLayout) view, button, videoControlView, relativeLayout, descSubtitleLayout, subtitleView, imageView, frameLayout, frameLayout2, imageView2, linearLayout, textView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the last id tried, which is the first view that
        // was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static VideoPlayerItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same root as getRoot.
     */
    public final View b() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final FrameLayout rootView;
    public final ImageView btnScale;
    public final LinearLayout llEpChoice;
    public final VideoControlView videoControlView;

    /**
     * Inflates detached so the parent's layout params can apply, then attaches through addView
     * only when asked; with attachToParent true, viewGroup must be non-null.
     */
    public static VideoPlayerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.video_player_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public final DescSubtitleLayout subtitleDescLayout;

}
