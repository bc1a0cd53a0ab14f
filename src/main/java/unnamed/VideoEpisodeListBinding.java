/*
 * View binding for the episode list layout, whose root is itself a RecyclerView, so both fields
 * hold the same view. inflate builds the layout and passes it to bind, which casts it and wraps
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VideoEpisodeListBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView user;

    public VideoEpisodeListBinding(RecyclerView rootView, RecyclerView user) {
        this.rootView = rootView;
        this.user = user;
    }

    public static VideoEpisodeListBinding bind(View view) {
        if (view == null) {
            // A null view fails here. A root that is not a RecyclerView fails on the cast below
            // with ClassCastException.
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) view;
        return new VideoEpisodeListBinding(recyclerView, recyclerView);
    }

    public static VideoEpisodeListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VideoEpisodeListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates unattached, then adds the view to the parent only when asked. With
        // attachToParent true, viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.video_fragment_episode_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
