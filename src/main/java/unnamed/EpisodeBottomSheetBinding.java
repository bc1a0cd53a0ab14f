/*
 * View binding for the video_details_episode_bottom_sheet_dialog layout. inflate creates the
 * layout, optionally adds it to a parent, and calls bind. bind looks up a close ImageView and two
 * RecyclerViews by ID and wraps them with the root LinearLayout. If any of these is missing, bind
 * throws instead of returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EpisodeBottomSheetBinding implements ViewBinding {
    public final ImageView closeButton;
    public final RecyclerView episodeNumButtons;
    public final RecyclerView episodesRecycler;
    public final LinearLayout root;

    public EpisodeBottomSheetBinding(LinearLayout linearLayout, ImageView imageView, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.root = linearLayout;
        this.closeButton = imageView;
        this.episodeNumButtons = recyclerView;
        this.episodesRecycler = recyclerView2;
    }

    public static EpisodeBottomSheetBinding bind(View view) {
        // i always holds the ID currently being looked up, so a failed lookup reports that exact
        // view.
        int i = ViewIds3.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds3.rvEpisodeNumBtn;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = ViewIds3.rvEpisodes;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    // The view given to bind must itself be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new EpisodeBottomSheetBinding((LinearLayout) view, imageView, recyclerView, recyclerView2);
                }
            }
        }
        // Reached only when one of the three lookups returns null; the message names the first
        // missing view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EpisodeBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static EpisodeBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets LayoutInflater build layout params from
        // the parent. Attaching is left to the explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.video_details_episode_bottom_sheet_dialog, viewGroup, false);
        // If z is true while viewGroup is null, addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
