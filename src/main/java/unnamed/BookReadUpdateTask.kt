package unnamed

import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.config.ReadBookConfig

/**
 * Actions 0 to 5 each run one UI update; any other value recolours the details and root
 * backgrounds.
 */
class BookReadUpdateTask(val activity: BookReadActivity, val action: Int) : Runnable {

    override fun run() {
        when(action){
            0->{
                val readMainMenuDialog = activity.binding().readMenu
                val bookManager = BookManager
                if (bookManager.currentBook != null) {
                    readMainMenuDialog.binding.run {
                        chapterSeekBar.setMaxProgress(bookManager.chapterCount)
                        chapterSeekBar.updateProgress(bookManager.currentChapter,false)
                        // Previous is enabled only after chapter 1, next only before the last; at
                        // chapter 1 of 10, previous is off.
                        previousChapterButton.isEnabled = bookManager.currentChapter > 1
                        nextChapterButton.isEnabled = bookManager.currentChapter < bookManager.chapterCount
                    }
                }
                // Posted even when there is no current book.
                LiveEventBus.get("clickChapterToChanged").post(true)
            }
            1->{
                activity.refreshContent()
                activity.viewModel()
                activity.onChapterLoaded()
            }
            2-> {
                activity.binding().bookDetailsLayout.invisible()
            }
            3->{
                activity.refreshContent()
                // Refreshes content and the seek bar, but unlike action 0 leaves buttons unchanged
                // and posts no event.
                activity.binding().readMenu.binding.chapterSeekBar.run {
                    setMaxProgress(BookManager.chapterCount)
                    updateProgress(BookManager.currentChapter,false)
                }
            }
            4->{
                LogUtil2.logDebug("contentLoadFinish", "contentLoadFinish")
                activity.binding().readView.isContentLoadFinish = true
            }
            5->{
                activity.binding().pageContainer.setBackgroundColor(ReadBookConfig.getBgMeanColor())
            }
            else -> {
                activity.binding().bookDetailsLayout.setBackgroundColor(ReadBookConfig.getBgMeanColor())
                activity.binding().rootLayout.setBackgroundColor(activity.bottomBgColor())
            }
        }
    }
}
