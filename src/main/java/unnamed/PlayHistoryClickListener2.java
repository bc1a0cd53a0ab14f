/*
 * Click handler for the play history screen that acts by mode. Modes 0 and 1 write that number
 * into the view model's request helper and refresh the list. Any other mode switches the fragment
 * into edit mode.
 */
package unnamed;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obnotra.velrotor.home.fragment.PlayHistoryFragment;

public final class PlayHistoryClickListener2 implements View.OnClickListener {

  public final int mode;

  public final PlayHistoryFragment fragment;

  public PlayHistoryClickListener2(PlayHistoryFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0: {
        PlayHistoryFragment host = this.fragment;
        ((PlayHistoryViewModel) host.getViewModel())
            .getRequestHelper().setValue(0);
        host.refreshList();
        return;
      }
      case 1: {
        PlayHistoryFragment host = this.fragment;
        ((PlayHistoryViewModel) host.getViewModel())
            .getRequestHelper().setValue(1);
        host.refreshList();
        return;
      }
    }
    // The fragment's flag is set first, then the change is announced by posting 2 on the
    // upEditMode event channel.
    PlayHistoryFragment host = this.fragment;
    host.editMode = true;
    LiveEventBus.get("upEditMode")
        .post(2);
  }
}
