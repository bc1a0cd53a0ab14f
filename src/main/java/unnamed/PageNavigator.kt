/*
 * Supplies the pages around the reader's position in a ReadView and moves that position. Each page
 * getter first looks at the current chapter, then the next or previous one. An unloaded page
 * becomes a title-only page, and having no chapter yields an empty formatted page. The has-checks
 * gate turnToNextPage and turnToPrevPage, which update BookManager and then call
 * readView.upContent(1).
 */
package unnamed

import com.obnotra.velrotor.read.page.ReadView
import com.obnotra.velrotor.read.page.entities.TextPage
import com.obnotra.velrotor.read.model.ReadBook as BookManager
import com.velrotor.kt.core.utils.ext.appCxt

class PageNavigator(dataSource: ReadView) {
    val readView: ReadView = dataSource
    /**
     * Resolved once at construction and shown only by getPageAfterNext.
     */
    val keepSwipeTip: String = appCxt.getString(StringResourceIds.core_keep_swipe_tip)

    fun getNextPage(): TextPage {
        BookManager.specialText?.let { return TextPage(text = it).format() }
        val currentChapter = readView.currentChapter
        if (currentChapter != null) {
            val pageIndex = readView.pageIndex
            // A next page exists in this chapter while pageIndex < pageSize - 1. With pageSize 5,
            // pageIndex 3 returns page 4, and pageIndex 4 falls through.
            if (pageIndex < currentChapter.pageSize - 1) {
                return currentChapter.getPage(pageIndex + 1)?.removePageAloudSpan()
                    ?: TextPage(title = currentChapter.title).format()
            }
            // On the last page of an uncompleted chapter, a title page stands in rather than
            // jumping to the next chapter.
            if (!currentChapter.isCompleted()) {
                return TextPage(title = currentChapter.title).format()
            }
        }
        val nextChapter = readView.nextChapter
        if (nextChapter != null) {
            return nextChapter.getPage(0)?.removePageAloudSpan()
                ?: TextPage(title = nextChapter.title).format()
        }
        return TextPage().format()
    }

    fun getCurrentPage(): TextPage {
        BookManager.specialText?.let { return TextPage(text = it).format() }
        val currentChapter = readView.currentChapter
        if (currentChapter != null) {
            // Unlike its neighbours, this keeps the aloud spans, and the placeholder is linked
            // back to its chapter through textChapter.
            return currentChapter.getPage(readView.pageIndex)
                ?: TextPage(title = currentChapter.title).apply { textChapter = currentChapter }.format()
        }
        return TextPage().format()
    }

    fun getPrevPage(): TextPage {
        BookManager.specialText?.let { return TextPage(text = it).format() }
        val currentChapter = readView.currentChapter
        if (currentChapter != null) {
            val pageIndex = readView.pageIndex
            if (pageIndex > 0) {
                return currentChapter.getPage(pageIndex - 1)?.removePageAloudSpan()
                    ?: TextPage(title = currentChapter.title).format()
            }
            if (!currentChapter.isCompleted()) {
                return TextPage(title = currentChapter.title).format()
            }
        }
        val prevChapter = readView.prevChapter
        if (prevChapter != null) {
            // Stepping back across chapters lands on the previous chapter's last page.
            return prevChapter.lastPage?.removePageAloudSpan()
                ?: TextPage(title = prevChapter.title).format()
        }
        return TextPage().format()
    }

    /**
     * When durChapterIndex is below chapterSize, this is always true. Otherwise it needs a chapter
     * that is not on its last index.
     */
    fun hasNextPage(): Boolean = if (BookManager.durChapterIndex >= BookManager.chapterSize) {
        readView.currentChapter != null && readView.currentChapter?.isLastIndex(readView.pageIndex) != true
    } else true

    fun hasMorePages(): Boolean = when {
        // Past the chapter count, this is true only while two pages remain after the current one.
        // With pageSize 5, pageIndex 0 to 2 pass. With no chapter the bound is 1 - 2 = -1.
        BookManager.durChapterIndex >= BookManager.chapterSize -> (readView.pageIndex < (readView.currentChapter?.pageSize ?: 1) - 2)
        else -> true
    }

    fun hasPrevPage(): Boolean {
        // This is true whenever durChapterIndex exceeds 1, whatever the page index.
        return BookManager.durChapterIndex > 1 || (readView.pageIndex > 0)
    }

    /**
     * This getter ignores specialText.
     */
    fun getPageAfterNext(): TextPage {
        val currentChapter = readView.currentChapter
        if (currentChapter != null) {
            val pageIndex = readView.pageIndex
            // With pageSize 5, pageIndex 2 returns page 4.
            if (pageIndex < currentChapter.pageSize - 2) {
                return currentChapter.getPage(pageIndex + 2)?.removePageAloudSpan()
                    ?: TextPage(title = currentChapter.title).format()
            }
            if (!currentChapter.isCompleted()) {
                return TextPage(title = currentChapter.title).format()
            }
            val nextChapter = readView.nextChapter
            if (nextChapter != null) {
                // On the second-to-last page, the page after next is the next chapter's first
                // page. On the last page it is the next chapter's second page.
                if (pageIndex < currentChapter.pageSize - 1) {
                    return nextChapter.getPage(0)?.removePageAloudSpan()
                        ?: TextPage(title = nextChapter.title).format()
                }
                // Falls back to the swipe hint when the next chapter has no second page
                return nextChapter.getPage(1)?.removePageAloudSpan()
                    ?: TextPage(text = keepSwipeTip).format()
            }
        }
        return TextPage().format()
    }

    fun turnToNextPage(): Boolean {
        if (hasNextPage()) {
            val pageIndex = readView.pageIndex
            if (readView.currentChapter != null && readView.currentChapter?.isLastIndex(pageIndex) != true) {
                // Returns false without moving when pageIndex is negative or isLastIndexCurrent
                // holds.
                if (pageIndex >= 0 && readView.currentChapter?.isLastIndexCurrent(pageIndex) != true) {
                    BookManager.setPageIndex(pageIndex + 1)
                    readView.upContent(1)
                    return true
                }
                return false;
            } else if ((readView.currentChapter != null && !readView.isFinished) || readView.nextChapter != null) {
                // Crossing chapters moves to the next one and refreshes. setPageIndex is not called.
                BookManager.moveToNextChapter(true)
                readView.upContent(1)
                return true
            }
            return false;
        } else {
            return false;
        }
    }

    fun turnToPrevPage(): Boolean {
        if (hasPrevPage()) {
            if (readView.pageIndex > 0) {
                // A positive pageIndex with no current chapter makes no change.
                if (readView.currentChapter == null) {
                    return false;
                }
                BookManager.setPageIndex(readView.pageIndex - 1)
            } else if (readView.currentChapter == null && readView.prevChapter == null) {
                return false;
            } else if (readView.prevChapter == null || readView.prevChapter?.isCompleted() != false) {
                BookManager.moveToPrevChapter(true)
            } else {
                return false;
            }
            // This is reached only after setPageIndex or moveToPrevChapter, and both paths refresh
            // the same way.
            readView.upContent(1)
            return true;
        } else {
            return false;
        }
    }
}
