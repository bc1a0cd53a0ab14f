/*
 * Binds the video details header layout. inflate builds it from the layout resource and passes the
 * root to bind, which looks up the tag list, two text views and the shapeable image, then wraps
 * them with the RelativeLayout root. A view absent from the layout makes bind throw with that id's
 * name, so a returned binding holds no null field.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obnotra.velrotor.videoplayer.R;

public final class VideoDetailsHeadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvVideoTag;

  @NonNull
  public final TextView tvEpisodeNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeableImageView videoImage;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private VideoDetailsHeadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvVideoTag, @NonNull TextView tvEpisodeNumber, @NonNull TextView tvTitle,
      @NonNull ShapeableImageView videoImage) {
    this.rootView = rootView;
    this.rvVideoTag = rvVideoTag;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvTitle = tvTitle;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root. Attaching happens in addView
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_details_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsHeadViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvVideoTag;
      RecyclerView rvVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoTag == null) {
        break missingId;
      }

      id = R.id.tvEpisodeNumber;
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoImage;
      // The field type sets the generic cast in findChildViewById, so the view with this id must
      // be a ShapeableImageView or the assignment throws ClassCastException.
      ShapeableImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      return new VideoDetailsHeadViewBinding((RelativeLayout) rootView, rvVideoTag, tvEpisodeNumber,
          tvTitle, videoImage);
    }
    // Example: with tvTitle missing, id was last set to R.id.tvTitle, videoImage is never
    // searched, and the message carries the resource name of tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
