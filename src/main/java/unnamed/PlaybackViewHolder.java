package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

public final class PlaybackViewHolder extends androidx.recyclerview.widget.o {

  public final PlayerControlView controlView;

  public final TextView mainText;

  public final TextView subText;

  public final ImageView iconView;

  public PlaybackViewHolder(PlayerControlView controlView, View itemView) {
    super(itemView);
    this.controlView = controlView;
    // From API 26 onward clickable views become focusable by default, so older versions set focus
    // explicitly to let the row take focus.
    if (Checks.sdkInt < 26) {
      itemView.setFocusable(true);
    }
    this.mainText = (TextView) itemView.findViewById(ViewIds.exo_main_text);
    this.subText = (TextView) itemView.findViewById(ViewIds.exo_sub_text);
    this.iconView = (ImageView) itemView.findViewById(ViewIds.exo_icon);
    itemView.setOnClickListener(
        new ClickHandler3(this, 19));
  }
}
