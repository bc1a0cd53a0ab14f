/*
 * Row holder inside player controls: it looks up the main text, sub text and icon views in the
 * item, and routes clicks on the row to a ClickHandler3 built with this holder and 19.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.R;
import androidx.recyclerview.widget.RecyclerView;

public final class PlaybackViewHolder extends RecyclerView.ViewHolder {

  public final PlayerControlViewParts controlView;

  public final TextView mainText;

  public final TextView subText;

  public final ImageView iconView;

  public PlaybackViewHolder(PlayerControlViewParts controlView, View itemView) {
    super(itemView);
    this.controlView = controlView;
    // Below API 26 the row is made focusable explicitly, and newer levels keep the focusability
    // set by the layout.
    if (Build.VERSION.SDK_INT < 26) {
      itemView.setFocusable(true);
    }
    this.mainText = (TextView) itemView.findViewById(R.id.exo_main_text);
    this.subText = (TextView) itemView.findViewById(R.id.exo_sub_text);
    this.iconView = (ImageView) itemView.findViewById(R.id.exo_icon);
    itemView.setOnClickListener(
        new ClickHandler3(this, 19));
  }
}
