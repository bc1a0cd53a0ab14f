/*
 * When run, smoothly scrolls the dialog's episode list so that the item at position sits at the
 * list's top padding.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.obnotra.velrotor.videoplayer.dialog.DetailsEpisodeBottomSheetDialog

class ScrollToItemRunnable(
    val layoutManager: GridLayoutManager,
    val position: Int,
    val dialog: DetailsEpisodeBottomSheetDialog,
    val mode: Int
) : Runnable {
    // Both modes scroll the item at `position` up to the top padding of the list.
    override fun run() {
        when (mode) {
            0 -> {
                // findViewByPosition returns null when the item is not laid out, and then nothing
                // scrolls.
                layoutManager.findViewByPosition(position)?.let { view ->
                    val top = view.top
                    val offset = top - dialog.binding.episodesRecycler.paddingTop
                    // Example: a view top of 120 px with 16 px of top padding scrolls by 104 px.
                    // An item already at or above the padding gives zero or less and is left
                    // alone.
                    if (offset > 0) {
                        dialog.binding.episodesRecycler.smoothScrollBy(0, offset)
                    }
                }
            }
            else -> {
                layoutManager.findViewByPosition(position)?.let { view ->
                    val top = view.top
                    val offset = top - dialog.binding.episodesRecycler.paddingTop
                    if (offset > 0) {
                        dialog.binding.episodesRecycler.smoothScrollBy(0, offset)
                    }
                }
            }
        }
    }
}
