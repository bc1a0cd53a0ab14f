/*
 * Binds the horizontal episode item layout. bind checks three children under a FrameLayout root
 * and keeps two of them, and inflate creates the layout and then binds it. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoHorEpisodeItemBinding implements ViewBinding {
    public final FrameLayout indicatorContainer;
    public final TextView tvEpisode;

    public VideoHorEpisodeItemBinding(FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView) {
        this.rootView = frameLayout;
        this.indicatorContainer = frameLayout2;
        this.tvEpisode = textView;
    }

    public static VideoHorEpisodeItemBinding bind(View view) {
        int id = ViewIds3.indicator_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            // The lock image is only checked for presence and is not kept. Its id sits in a
            // separate variable, so the else branch copies it into id for the error message.
            int lockId = ViewIds3.iv_lock;
            if (((ImageView) ViewBindings.findChildViewById(view, lockId)) != null) {
                // If the text view is then missing, id already holds tv_episode and the shared
                // throw below names it.
                id = ViewIds3.tv_episode;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new VideoHorEpisodeItemBinding((FrameLayout) view, frameLayout, textView);
                }
            } else {
                id = lockId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static VideoHorEpisodeItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so the parent's layout params apply, then adds the view by hand when
     * asked; in that case viewGroup must be non-null.
     */
    public static VideoHorEpisodeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.video_item_hor_episode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public final FrameLayout rootView;
}
