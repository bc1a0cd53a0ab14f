/*
 * Binds the inflated video details layout to typed fields. bind looks up eighteen required
 * children by id under a RelativeLayout root and passes them to the constructor, and inflate
 * creates the layout and then calls bind. If any child is missing, binding stops with a
 * NullPointerException that names that id, so the layout resource and this class must change
 * together. getRoot and b both return the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsCustomEpisodeLayout;
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsHeadLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDetailsLayoutBinding implements ViewBinding {
    /**
     * Each field holds a child that bind found; when the object is built through bind, none of
     * them is null.
     */
    public final AppBarLayout appBarLayout;
    public final VideoDetailsCustomEpisodeLayout episodeLayout;
    public final VideoDetailsHeadLayout headLayout;
    public final ImageView ivBack;
    public final ImageView ivFavorite;
    public final ImageView ivShare;
    public final LinearLayout llFavorite;
    public final LinearLayout llPlay;
    public final RadioButton rbIntroduction;
    public final RadioButton rbSimilar;
    public final FrameLayout rlToolbar;
    public final TextView tvEpisodes;
    public final TextView tvSimilarLabel;
    public final ExpandableTextView tvVideoDesc;

    /**
     * The argument order must match the call in bind: the root first, then the eighteen children
     * in lookup order. The constructor only stores them.
     */
    public VideoDetailsLayoutBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, VideoDetailsCustomEpisodeLayout videoDetailsCustomEpisodeLayout, VideoDetailsHeadLayout videoDetailsHeadLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, RadioButton radioButton, RadioButton radioButton2, FrameLayout frameLayout, RecyclerView recyclerView, NestedScrollView nestedScrollView, RecyclerView recyclerView2, StateLayout stateLayout, TextView textView, TextView textView2, ExpandableTextView expandableTextView) {
        this.rootView = relativeLayout;
        this.appBarLayout = appBarLayout;
        this.episodeLayout = videoDetailsCustomEpisodeLayout;
        this.headLayout = videoDetailsHeadLayout;
        this.ivBack = imageView;
        this.ivFavorite = imageView2;
        this.ivShare = imageView3;
        this.llFavorite = linearLayout;
        this.llPlay = linearLayout2;
        this.rbIntroduction = radioButton;
        this.rbSimilar = radioButton2;
        this.rlToolbar = frameLayout;
        this.roleRecycleView = recyclerView;
        this.scrollView = nestedScrollView;
        this.similarRecycleView = recyclerView2;
        this.stateLayout = stateLayout;
        this.tvEpisodes = textView;
        this.tvSimilarLabel = textView2;
        this.tvVideoDesc = expandableTextView;
    }

    public static VideoDetailsLayoutBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when a lookup returns null, the
        // throw after the nest names exactly that view.
        int id = ViewIds3.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        // Each lookup runs only if every earlier one succeeded; if appBarLayout and the episode
        // layout were both missing, only appBarLayout would be reported.
        if (appBarLayout != null) {
            id = ViewIds3.customVideoEpisodeLayout;
            // findChildViewById searches the given view's descendants; the cast throws
            // ClassCastException if a view with this id has another type.
            VideoDetailsCustomEpisodeLayout videoDetailsCustomEpisodeLayout = (VideoDetailsCustomEpisodeLayout) ViewBindings.findChildViewById(view, id);
            if (videoDetailsCustomEpisodeLayout != null) {
                id = ViewIds3.headerContent;
                VideoDetailsHeadLayout videoDetailsHeadLayout = (VideoDetailsHeadLayout) ViewBindings.findChildViewById(view, id);
                if (videoDetailsHeadLayout != null) {
                    id = ViewIds3.ivBack;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = ViewIds3.ivFavorite;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = ViewIds3.ivShare;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = ViewIds3.llFavorite;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = ViewIds3.llPlay;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = ViewIds3.rbIntroduction;
                                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
                                        if (radioButton != null) {
                                            id = ViewIds3.rbSimilar;
                                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, id);
                                            if (radioButton2 != null) {
                                                id = ViewIds3.rlToolbar;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (frameLayout != null) {
                                                    id = ViewIds3.roleRecycleView;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (recyclerView != null) {
                                                        id = ViewIds3.scrollView;
                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                        if (nestedScrollView != null) {
                                                            // The id is named similarRecycle while the field is
                                                            // similarRecycleView; the two are linked only here
                                                            // and by the argument position in the constructor
                                                            // call.
                                                            id = ViewIds3.similarRecycle;
                                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                            if (recyclerView2 != null) {
                                                                id = ViewIds3.stateLayout;
                                                                StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(view, id);
                                                                if (stateLayout != null) {
                                                                    id = ViewIds3.tvEpisodes;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView != null) {
                                                                        id = ViewIds3.tvSimilarLabel;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView2 != null) {
                                                                            id = ViewIds3.tvVideoDesc;
                                                                            ExpandableTextView expandableTextView = (ExpandableTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (expandableTextView != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null. The root itself is cast to
                                                                                // RelativeLayout, so a different root type throws
                                                                                // ClassCastException.
                                                                                return new VideoDetailsLayoutBinding((RelativeLayout) view, appBarLayout, videoDetailsCustomEpisodeLayout, videoDetailsHeadLayout, imageView, imageView2, imageView3, linearLayout, linearLayout2, radioButton, radioButton2, frameLayout, recyclerView, nestedScrollView, recyclerView2, stateLayout, textView, textView2, expandableTextView);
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
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shorthand that inflates with no parent and never attaches.
     */
    public static VideoDetailsLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same root as getRoot; both read the rootView field.
     */
    public final View b() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated with attachToRoot false, so the call returns the layout's own
     * root and not the parent, while a given parent still supplies its layout params.
     */
    public static VideoDetailsLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.video_details_layout, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null for addView to succeed; bind
        // runs after the view is attached.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Root of the layout, returned by both getRoot and b.
     */
    public final RelativeLayout rootView;
    /**
     * The remaining bound children are declared after the methods, but the same constructor fills
     * them.
     */
    public final RecyclerView roleRecycleView;
    public final NestedScrollView scrollView;
    public final RecyclerView similarRecycleView;
    public final StateLayout stateLayout;
}
