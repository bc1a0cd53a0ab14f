/*
 * Applies one UI update to a BookReadActivity, chosen by the action code, and runs as a Runnable.
 * Codes 0 and 3 sync the chapter seek bar with ReadBook, and codes 1 and 3 refresh the read view.
 * Code 2 hides the details layout, code 4 marks the content as loaded, and code 5 and every other
 * value apply background colors.
 */
package unnamed

import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.model.ReadBook
import com.velrotor.kt.core.utils.ext.invisible

class BookReadUpdateTask(val activity: BookReadActivity, val action: Int) : Runnable {

    override fun run() {
        when(action){
            0->{
                val readMainMenuDialog = activity.binding().readMenu
                val bookManager = ReadBook
                // Without a loaded book the menu is left untouched, but the chapter-change event
                // below is still posted.
                if (bookManager.book != null) {
                    readMainMenuDialog.binding.run {
                        chapterSeekBar.setMaxProgress(bookManager.chapterSize)
                        chapterSeekBar.updateProgress(bookManager.durChapterIndex,false)
                        // Example: with durChapterIndex 1 and chapterSize 10, previous is disabled
                        // and next is enabled, since the checks compare against 1 and chapterSize
                        // as written.
                        previousChapterButton.isEnabled = bookManager.durChapterIndex > 1
                        nextChapterButton.isEnabled = bookManager.durChapterIndex < bookManager.chapterSize
                    }
                }
                LiveEventBus.get<Boolean>("clickChapterToChanged").post(true)
            }
            1->{
                activity.binding().readView.refreshContent()
                activity.presenter()
                activity.upChapterLock()
            }
            2-> {
                activity.binding().bookDetailsLayout.invisible()
            }
            3->{
                activity.binding().readView.refreshContent()
                activity.binding().readMenu.binding.chapterSeekBar.run {
                    setMaxProgress(ReadBook.chapterSize)
                    updateProgress(ReadBook.durChapterIndex,false)
                }
            }
            4->{
                LogUtil2.logDebug("contentLoadFinish", "contentLoadFinish")
                activity.binding().readView.isContentLoadFinish = true
            }
            5->{
                activity.binding().readView.setBackgroundColor(ReadBookConfig.bgMeanColor)
            }
            else -> {
                activity.binding().bookDetailsLayout.setBackgroundColor(ReadBookConfig.bgMeanColor)
                activity.binding().root.setBackgroundColor(activity.currentBackgroundColor())
            }
        }
    }
}
