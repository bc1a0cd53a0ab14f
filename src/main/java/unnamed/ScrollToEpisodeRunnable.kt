/*
 * Acts on an episode bottom sheet in one of two modes, picked by which constructor built it: mode
 * 0 centers a tab at the position, and mode 1 scrolls the episode grid to that position.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.obnotra.velrotor.videoplayer.dialog.DetailsEpisodeBottomSheetDialog

class ScrollToEpisodeRunnable : Runnable {
	@JvmField
	val dialog: DetailsEpisodeBottomSheetDialog
	@JvmField
	val mode: Int
	@JvmField
	val position: Int

	/**
	 * The dialog-first argument order selects mode 0.
	 */
	constructor(detailsEpisodeBottomSheetDialog: DetailsEpisodeBottomSheetDialog, number: Int) {
		mode = 0
		dialog = detailsEpisodeBottomSheetDialog
		position = number
	}

	/**
	 * The position-first argument order selects mode 1.
	 */
	constructor(x: Int, detailsEpisodeBottomSheetDialog: DetailsEpisodeBottomSheetDialog) {
		mode = 1
		position = x
		dialog = detailsEpisodeBottomSheetDialog
	}

	@Override
	override fun run() {
		when (mode) {
			0 -> dialog.centerTabAt(position)
			else -> {
				val sheet: DetailsEpisodeBottomSheetDialog = dialog
				val target: Int = position
				// Positions past the episode list are ignored; otherwise the grid scrolls smoothly
				// and a follow-up runnable is posted, variant 0 when the target is at or above the
				// first visible item and 1 when it is below; e.g. with item 10 first visible,
				// target 4 gets 0 and target 20 gets 1.
				if (target < sheet.episodes.size) {
					val recyclerView: GridLayoutManager = sheet.binding.episodesRecycler.getLayoutManager() as GridLayoutManager
					if (target <= recyclerView.findFirstVisibleItemPosition()) {
						sheet.binding.episodesRecycler.smoothScrollToPosition(target)
						sheet.binding.episodesRecycler.post(ScrollToItemRunnable(recyclerView, target, sheet, 0))
					} else {
						sheet.binding.episodesRecycler.smoothScrollToPosition(target)
						sheet.binding.episodesRecycler.post(ScrollToItemRunnable(recyclerView, target, sheet, 1))
					}
				}
			}
		}
	}
}
