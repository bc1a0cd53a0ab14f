/*
 * Binds the details episode layout: a LinearLayout root holding the page-titles RecyclerView and
 * the episode ViewPager. The inflate overloads inflate the view unattached and add the root to the
 * parent only when asked. bind looks up both children by id and throws with the resource name of
 * the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code video_details_episode_layout} layout: the page titles and the
 * pager of the details episode row.
 */
public final class EpisodeLayoutBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final RecyclerView rvPageTitles;

  public final ViewPager viewPager;

  public EpisodeLayoutBinding(LinearLayout rootView, RecyclerView rvPageTitles, ViewPager viewPager) {
    this.rootView = rootView;
    this.rvPageTitles = rvPageTitles;
    this.viewPager = viewPager;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  public static @NonNull EpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull EpisodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_details_episode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull EpisodeLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that a failed lookup names that view in the error;
    // for example, a missing pager reports R.id.episodeViewPager rather than R.id.rvPageTitles.
    int id = R.id.rvPageTitles;
    RecyclerView rvPageTitles = ViewBindings.findChildViewById(rootView, id);
    if (rvPageTitles != null) {
      id = R.id.episodeViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
        // The cast requires the layout's root view to be a LinearLayout.
        return new EpisodeLayoutBinding((LinearLayout) rootView, rvPageTitles, viewPager);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
