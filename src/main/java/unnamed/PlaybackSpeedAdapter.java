/*
 * Shows playback speed choices for a player control view as RecyclerView rows, one per label. The
 * row at selectedIndex gets a visible check, and each row gets its own click handler. Labels and
 * speeds are parallel arrays indexed by row position, and the row count comes from the labels
 * alone.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

public final class PlaybackSpeedAdapter extends RecyclerView.Adapter {
    public int selectedIndex;
    public final PlayerControlView playerControlView;
    public final String[] playbackSpeedTexts;
    public final float[] playbackSpeeds;

    public PlaybackSpeedAdapter(PlayerControlView playerControlView, String[] playbackSpeedTexts, float[] playbackSpeeds) {
        this.playerControlView = playerControlView;
        this.playbackSpeedTexts = playbackSpeedTexts;
        this.playbackSpeeds = playbackSpeeds;
    }

    @Override
    public final int getItemCount() {
        return this.playbackSpeedTexts.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder viewHolder = (SettingViewHolder) holder;
        String[] texts = this.playbackSpeedTexts;
        // Leaves the row's text unchanged if the position is past the labels.
        if (position < texts.length) {
            viewHolder.textView.setText(texts[position]);
        }
        View view = viewHolder.itemView;
        if (position == this.selectedIndex) {
            view.setSelected(true);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. Unselected rows therefore keep the
            // check's space, so the text stays aligned.
            viewHolder.checkView.setVisibility(0);
        } else {
            view.setSelected(false);
            viewHolder.checkView.setVisibility(4);
        }
        // A new handler is created on every bind, carrying this row's position, the value 2 and
        // this adapter.
        view.setOnClickListener(new ClickHandler(position, 2, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the player view's context and left unattached, since RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(this.playerControlView.getContext()).inflate(PlayerLayouts.exo_styled_sub_settings_list_item, viewGroup, false);
        return new SettingViewHolder(view);
    }
}
