/*
 * Binds the video details layout. inflate builds the view tree from its layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up seventeen required
 * children by id in a fixed order and, if all exist, wraps them with the root in one holder. The
 * first missing child stops the lookup and is thrown as a NullPointerException carrying its
 * resource name.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsCustomEpisodeLayout;
import com.obnotra.velrotor.videoplayer.widget.VideoDetailsHeadLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null when built through bind; the constructor itself checks
 * nothing.
 */
public final class VideoDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final VideoDetailsCustomEpisodeLayout customEpisodeLayout;

  @NonNull
  public final VideoDetailsHeadLayout headLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RadioButton rbIntroduction;

  @NonNull
  public final RadioButton rbSimilar;

  @NonNull
  public final FrameLayout rlToolbar;

  @NonNull
  public final RecyclerView roleRecycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView similarRecycle;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvSimilarLabel;

  @NonNull
  public final ExpandableTextView tvVideoDesc;

  /**
   * Takes the views in the same order bind finds them and stores each as given.
   */
  public VideoDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull VideoDetailsCustomEpisodeLayout customEpisodeLayout,
      @NonNull VideoDetailsHeadLayout headLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivShare, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llPlay, @NonNull RadioButton rbIntroduction,
      @NonNull RadioButton rbSimilar, @NonNull FrameLayout rlToolbar,
      @NonNull RecyclerView roleRecycleView, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView similarRecycle, @NonNull TextView tvEpisodes,
      @NonNull TextView tvSimilarLabel, @NonNull ExpandableTextView tvVideoDesc) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.customEpisodeLayout = customEpisodeLayout;
    this.headLayout = headLayout;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.ivShare = ivShare;
    this.llFavorite = llFavorite;
    this.llPlay = llPlay;
    this.rbIntroduction = rbIntroduction;
    this.rbSimilar = rbSimilar;
    this.rlToolbar = rlToolbar;
    this.roleRecycleView = roleRecycleView;
    this.scrollView = scrollView;
    this.similarRecycle = similarRecycle;
    this.tvEpisodes = tvEpisodes;
    this.tvSimilarLabel = tvSimilarLabel;
    this.tvVideoDesc = tvVideoDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer RelativeLayout, the view that inflate produced.
    return rootView;
  }

  @NonNull
  public static VideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the inflated root rather than the
    // parent, which bind needs. parent only supplies layout params.
    View root = inflater.inflate(R.layout.video_details_fragment_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Because the checks run in this order, the earliest missing id is the one reported.
      // Example: with both ivShare and llPlay absent, ivShare is named.
      id = R.id.appBarLayout;
      // findChildViewById returns null when no view under the root has the id. A found view of a
      // different class throws ClassCastException at the cast instead of being reported as
      // missing.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // For these three fields the resource ids (appBarLayout, customVideoEpisodeLayout,
      // headerContent) differ from the field names, so search by id when editing the layout.
      id = R.id.customVideoEpisodeLayout;
      VideoDetailsCustomEpisodeLayout customEpisodeLayout =
          (VideoDetailsCustomEpisodeLayout) ViewBindings.findChildViewById(rootView, id);
      if (customEpisodeLayout == null) {
        break missingId;
      }

      id = R.id.headerContent;
      VideoDetailsHeadLayout headLayout =
          (VideoDetailsHeadLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.rbIntroduction;
      RadioButton rbIntroduction = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbIntroduction == null) {
        break missingId;
      }

      id = R.id.rbSimilar;
      RadioButton rbSimilar = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSimilar == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      FrameLayout rlToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // Two RecyclerViews are bound, told apart only by id: roleRecycleView and similarRecycle.
      id = R.id.roleRecycleView;
      RecyclerView roleRecycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roleRecycleView == null) {
        break missingId;
      }

      // The scroll container is cast to NestedScrollView, so a plain ScrollView with this id would
      // throw ClassCastException.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.similarRecycle;
      RecyclerView similarRecycle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarRecycle == null) {
        break missingId;
      }

      id = R.id.tvEpisodes;
      TextView tvEpisodes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tvSimilarLabel;
      TextView tvSimilarLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarLabel == null) {
        break missingId;
      }

      // The layout must use ExpandableTextView under this id, not a plain TextView, or the cast
      // throws.
      id = R.id.tvVideoDesc;
      ExpandableTextView tvVideoDesc = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast to RelativeLayout, so a
      // different root type throws ClassCastException.
      return new VideoDetailsBinding((RelativeLayout) rootView, appBar, customEpisodeLayout,
          headLayout, ivBack, ivFavorite, ivShare, llFavorite, llPlay, rbIntroduction, rbSimilar,
          rlToolbar, roleRecycleView, scrollView, similarRecycle, tvEpisodes, tvSimilarLabel,
          tvVideoDesc);
    }
    // getResourceName gives the full package:type/entry form of the id, which the message embeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
