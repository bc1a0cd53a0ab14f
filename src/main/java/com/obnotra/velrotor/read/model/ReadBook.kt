package com.obnotra.velrotor.read.model

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.beans.VoChapterContent
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.page.entities.TextChapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.BookApi
import unnamed.BookChapterLoadLambda

/**
 * The book being read: its chapters (numbered from 1), the reading position, and the previous,
 * current and next chapters laid out into pages. Chapter text comes from the cache, else from
 * the backend, which fills the cache.
 */
object ReadBook : CoroutineScope by MainScope() {

    var book: Book? = null
    var callBack: BookReadActivity? = null

    /** The names the first commit's reader pieces give the state and its book. */
    val instance: ReadBook get() = this
    val mBook: Book? get() = book
    var currentBook: Book?
        get() = book
        set(value) {
            book = value
        }

    /** A message shown on every page instead of the text, while there is one. */
    var specialText: String? = null

    /** Set when another book was opened in the reader. */
    var bookSwitched = false

    /** Chapter numbers being loaded, so one chapter is not loaded twice at once. */
    private val loadingChapters = ArrayList<Int>()

    /** Chapter number being read (1-based) and the character offset in it. */
    var durChapterIndex = 1
    var durChapterPos = 0
    var chapterSize = 0
    var simulatedChapterSize = 0

    var prevTextChapter: TextChapter? = null
    var curTextChapter: TextChapter? = null
    var nextTextChapter: TextChapter? = null

    var needWaitLoadContent = true

    var loadJob: Job? = null
    var pendingChapter: BookChapter? = null
    var loadingChapter: BookChapter? = null

    val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val loadScope: CoroutineScope get() = downloadScope
    /** One write at a time, in the order of the saves, so a later position is never overwritten. */
    private val saveDispatcher = Dispatchers.IO.limitedParallelism(1)
    val preloadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mainScope = MainScope()

    val durPageIndex: Int get() = curTextChapter?.getPageIndexByCharIndex(durChapterPos) ?: 0

    val seekBarProgress: Int get() = durChapterIndex

    /** The page effect: 0 page by page, 3 scrolling. */
    fun pageAnim(): Int = ReadBookConfig.pageAnim

    fun resetPageState() {
        loadingChapter = null
    }

    fun shouldLoadChapter(index: Int): Boolean = index in 1..chapterSize

    /** Starts a book at its saved position. */
    fun resetData(book: Book) {
        this.book = book
        chapterSize = getAppDb().bookChapterDao.getChapterCount(book.id)
        simulatedChapterSize = chapterSize
        durChapterIndex = book.durChapterIndex.coerceAtLeast(1)
        durChapterPos = book.durChapterPos.coerceAtLeast(0)
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        needWaitLoadContent = true
        synchronized(loadingChapters) { loadingChapters.clear() }
    }

    /** Loads the current chapter and its neighbours (the chapter rows are read off the main thread). */
    fun loadContent(resetPageOffset: Boolean = true) {
        loadChapter(durChapterIndex, true, resetPageOffset)
        loadChapter(durChapterIndex + 1, true, false)
        loadChapter(durChapterIndex - 1, true, false)
    }

    private fun loadChapter(index: Int, upContent: Boolean, resetPageOffset: Boolean) {
        if (!shouldLoadChapter(index)) return
        loadJob = downloadScope.launch { BookChapterLoadLambda(index, upContent, resetPageOffset) {}.invoke(this) }
    }

    /** False while the chapter is already loading. */
    fun startLoading(index: Int): Boolean = synchronized(loadingChapters) {
        if (index in loadingChapters) false else loadingChapters.add(index)
    }

    private fun stopLoading(index: Int) {
        synchronized(loadingChapters) { loadingChapters.remove(index) }
    }

    /** Lays out a chapter's text on the main thread, then runs success. */
    fun contentLoadFinish(
        book: Book,
        bookChapter: BookChapter,
        content: String,
        upContent: Boolean,
        resetPageOffset: Boolean,
        canceled: Boolean,
        success: (() -> Unit)?
    ) {
        stopLoading(bookChapter.chapterNo)
        if (canceled || this.book?.id != book.id) return
        launch(Dispatchers.Main) {
            contentLoadFinish(book, bookChapter, content, upContent, resetPageOffset)
            contentLoadFinishSuccess(success)
        }
    }

    fun requestChapter(scope: CoroutineScope, bookChapter: BookChapter) {
        downloadChapter(scope, bookChapter, false)
    }

    fun moveToNextChapter(upContent: Boolean): Boolean {
        if (durChapterIndex >= chapterSize) return false
        durChapterIndex++
        durChapterPos = 0
        prevTextChapter = curTextChapter
        curTextChapter = nextTextChapter
        nextTextChapter = null
        if (curTextChapter == null) {
            loadChapter(durChapterIndex, upContent, false)
        } else if (upContent) {
            callBack?.upContent(0, true)
        }
        loadChapter(durChapterIndex + 1, upContent, false)
        saveRead()
        callBack?.upMenuView()
        return true
    }

    /** With toLast the reading goes on from the previous chapter's last page. */
    fun moveToPrevChapter(upContent: Boolean, toLast: Boolean = true): Boolean {
        if (durChapterIndex <= 1) return false
        durChapterIndex--
        nextTextChapter = curTextChapter
        curTextChapter = prevTextChapter
        prevTextChapter = null
        durChapterPos = if (toLast) curTextChapter?.lastPage?.chapterPosition ?: 0 else 0
        if (curTextChapter == null) {
            durChapterPos = 0
            loadChapter(durChapterIndex, upContent, false)
        } else if (upContent) {
            callBack?.upContent(0, true)
        }
        loadChapter(durChapterIndex - 1, upContent, false)
        saveRead()
        callBack?.upMenuView()
        return true
    }

    /** A chapter picked in the chapter list (SwitchDelegate kind 12). */
    fun selectChapter(index: Int) = skipToChapter(index)

    fun skipToChapter(index: Int) {
        if (index !in 1..chapterSize) return
        durChapterIndex = index
        durChapterPos = 0
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        saveRead()
        loadContent(true)
    }

    fun setPageIndex(index: Int) {
        durChapterPos = curTextChapter?.getReadLength(index) ?: 0
        saveRead()
    }

    /**
     * Keeps the reading position in the book's row, which is both the bookshelf and the read
     * history (type bit 8 marks a book that was read).
     */
    fun saveRead() {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTime = System.currentTimeMillis()
        book.syncTime = book.durChapterTime
        book.type = book.type or 8
        book.durChapterTitle = curTextChapter?.title
        book.totalChapterNum = chapterSize
        if (chapterSize > 0) book.readProgress = (durChapterIndex * 100 / chapterSize).toString()
        val row = book.copy()
        downloadScope.launch(saveDispatcher) { getAppDb().bookDao.update(row) }
    }

    /** Fetches a chapter's text from the backend, caches it and lays it out. */
    fun downloadChapter(downloadScope: CoroutineScope, bookChapter: BookChapter, resetPageOffset: Boolean) {
        val book = book ?: return
        loadingChapter = bookChapter
        ApiClient.getInstance().create(BookApi::class.java)
            .getChapterContent(book.id.toInt(), bookChapter.chapterNo)
            .request(object : FMCallBack<MSApiResponse<VoChapterContent>>() {
                override fun onSuccess(body: MSApiResponse<VoChapterContent>?) {
                    val content = body?.takeIf { it.isSuccess() }?.dataResult?.content
                    if (this@ReadBook.book?.id != book.id) return
                    if (content == null) {
                        stopLoading(bookChapter.chapterNo)
                        contentLoadFinishError(IllegalStateException("no content"))
                        return
                    }
                    BookHelp.saveContent(book, bookChapter, content)
                    contentLoadFinish(book, bookChapter, content, true, resetPageOffset, false, null)
                }

                override fun onError(error: NetworkException) {
                    if (this@ReadBook.book?.id != book.id) return
                    stopLoading(bookChapter.chapterNo)
                    loadChapterContentError(error)
                }
            })
    }
}
