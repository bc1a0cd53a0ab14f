/*
 * Holds typed references to the speed item layout. inflate builds the tree from
 * R.layout.video_dialog_speed_item_view and passes its root to bind. bind finds the radio button
 * and the text view by ID and stores them with the LinearLayout root. bind can also be called on a
 * view that was inflated elsewhere.
 */
package com.obnotra.velrotor.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotra.velrotor.videoplayer.R;

public final class VideoDialogSpeedItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSpped;

  @NonNull
  public final TextView tvSpeed;

  private VideoDialogSpeedItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSpped, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.rbSpped = rbSpped;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogSpeedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogSpeedItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and does not attach the view. Attaching
    // is done here on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_dialog_speed_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogSpeedItemViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its ID for the error message.
    int id;
    // The block is left at the first failed lookup. If rb_spped is missing, tv_speed is never
    // searched and the message names rb_spped.
    missingId: {
      id = R.id.rb_spped;
      RadioButton rbSpped = ViewBindings.findChildViewById(rootView, id);
      if (rbSpped == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new VideoDialogSpeedItemViewBinding((LinearLayout) rootView, rbSpped, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
