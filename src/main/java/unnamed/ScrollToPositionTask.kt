/*
 * Scrolls the episode list so the item at position lines up with the list's top padding. It
 * scrolls smoothly by the gap when the item sits lower; both kind branches do the same.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager

class ScrollToPositionTask(
    @JvmField val layoutManager: GridLayoutManager,
    @JvmField val position: Int,
    @JvmField val owner: EpisodeBottomSheetDialog,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // findViewByPosition returns null when the item is not laid out, and then nothing
                // scrolls.
                val itemView = layoutManager.findViewByPosition(position)

                itemView?.let { view ->

                    val spacingCompensation = view.top - owner.rvEpisodes.paddingTop
                    // Only an item below the padding is moved. An item at top 120 with paddingTop
                    // 40 scrolls the list by 80, while an item at or above the padding is left
                    // alone.
                    if (spacingCompensation > 0) {
                        owner.rvEpisodes.smoothScrollBy(0, spacingCompensation)
                    }
                }
            }

            else -> {
                // Same steps as kind 0.
                val itemView = layoutManager.findViewByPosition(position)

                itemView?.let { view ->

                    val spacingCompensation = view.top - owner.rvEpisodes.paddingTop
                    if (spacingCompensation > 0) {
                        owner.rvEpisodes.smoothScrollBy(0, spacingCompensation)
                    }
                }
            }
        }
    }
}
