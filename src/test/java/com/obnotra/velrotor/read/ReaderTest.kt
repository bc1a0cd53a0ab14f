package com.obnotra.velrotor.read

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.fragment.SearchFragment
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.fragment.NovelHomeFragment
import com.obnotra.velrotor.read.model.BookHelp
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.page.menus.ReadMainMenuDialog
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.db.appDb
import com.zenronor.ads.entity.RewardResult
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.Navigator
import unnamed.TouchScroller
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The reader, opened from a book on the novel home against the backend stand-in: "Married by
 * Mistake" (id 10) has three chapters of several pages; chapter 3 is VIP.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {

    @Before
    fun startBackend() {
        BackendServer.start()
        ReadBookConfig.textSize = 18
        ReadBookConfig.pageAnim = 0
        ReadBookConfig.styleSelect = 0
        ReadBookConfig.readPageCount = 0
        // Each test starts with the book unread: its row (and so its chapters) is removed.
        db { appDb.bookDao.delete(Book(id = "10")) }
        ReadBook.curTextChapter = null
    }

    private val controllers = ArrayList<ActivityController<*>>()

    /** The screens are closed, so they stop listening to the reader's events. */
    @After
    fun closeScreens() {
        controllers.forEach { it.pause().stop().destroy() }
    }

    /** Each round of waiting moves the looper's clock on by 50 ms. */
    private val step = Duration.ofMillis(50)

    private fun <T> db(query: () -> T): T = Executors.newSingleThreadExecutor().submit(query).get()

    /** Clicks the first book of the novel home's grid and opens the screen its route starts. */
    private fun openFromNovelHome(): ActivityController<BookReadActivity> {
        val homeController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controllers.add(homeController)
        val home = homeController.get()
        val fragment = NovelHomeFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor(step = step) { fragment.homeRecommendBookAdapter.itemCount > 0 }
        assertEquals("Married by Mistake", fragment.homeRecommendBookAdapter.items.first().title)
        fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent: Intent = shadowOf(home.application).nextStartedActivity
        assertEquals(BookReadActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BookReadActivity::class.java, intent).setup().visible().also { controllers.add(it) }
    }

    private fun waitForChapter(no: Int) {
        try {
            waitFor(step = step) { ReadBook.curTextChapter?.chapter?.chapterNo == no && ReadBook.curTextChapter!!.isCompleted() }
        } catch (e: AssertionError) {
            throw AssertionError("chapter ${ReadBook.curTextChapter?.chapter?.chapterNo} ${ReadBook.durChapterIndex} ${ReadBook.book?.id} ${ReadBook.chapterSize} ${ReadBook.loadingChapter}")
        }
    }

    /** Turns a page and waits until the page shown is laid out. */
    private fun turnPage(activity: BookReadActivity) {
        activity.binding().readView.pageDelegate!!.nextPage(0)
        waitFor(step = step) { ReadBook.curTextChapter?.isCompleted() == true }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Moves a finger over the read view from (x0, y0) to (x1, y1), fractions of its size. */
    private fun slide(view: View, x0: Float, y0: Float, x1: Float, y1: Float, moves: Int = 4) {
        fun send(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(0, 0, action, view.width * x, view.height * y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, x0, y0)
        for (step in 1..moves) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / moves, y0 + (y1 - y0) * step / moves)
        send(MotionEvent.ACTION_UP, x1, y1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the read view at the given fraction of its width. */
    private fun tap(view: View, x: Float) = slide(view, x, 0.5f, x, 0.5f, moves = 0)

    /** Swipes across the read view between two fractions of its width. */
    private fun swipe(view: View, from: Float, to: Float) = slide(view, from, 0.5f, to, 0.5f)

    /** Drags up or down the read view between two fractions of its height. */
    private fun drag(view: View, from: Float, to: Float) = slide(view, 0.5f, from, 0.5f, to)

    private fun page(activity: BookReadActivity) = activity.binding().readView.curPage.binding.contentTextView.textPage

    @Test
    fun opensChapterOneFromTheBackendThenFromTheDbAndPagesThroughChapters() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        val chapter = ReadBook.curTextChapter!!
        assertTrue(chapter.pageSize > 1)
        assertEquals("Chapter 1", page(activity).title)
        assertTrue(page(activity).text.startsWith("Married by Mistake begins."))
        // The chapter list and the text are kept.
        assertEquals(3, db { appDb.bookChapterDao.getChapterCount("10") })
        assertNotNull(BookHelp.getContent(ReadBook.book!!, chapter.chapter))

        // A tap on the right third turns forward, a swipe to the right turns back; before the
        // first page there is none, and the page stays.
        val readView = activity.binding().readView
        tap(readView, 0.9f)
        assertEquals(1, page(activity).index)
        swipe(readView, 0.2f, 0.8f)
        assertEquals(0, page(activity).index)
        tap(readView, 0.1f)
        assertEquals(0, page(activity).index)
        assertEquals(1, ReadBook.durChapterIndex)
        // Past the chapter's last page the next chapter opens, and a turn back from its first
        // page shows the previous chapter's last page.
        repeat(chapter.pageSize - 1) { swipe(readView, 0.8f, 0.2f) }
        tap(readView, 0.9f)
        waitForChapter(2)
        assertEquals("Chapter 2", page(activity).title)
        assertEquals(0, page(activity).index)
        tap(readView, 0.1f)
        waitForChapter(1)
        assertEquals(chapter.pageSize - 1, page(activity).index)

        // The bookshelf row keeps the position, and the read history lists the book.
        waitFor(step = step) { db { appDb.bookHistoryDao.getBook("10") }?.durChapterIndex == 1 }
        assertTrue(db { appDb.bookDao.getLastReadBook() }!!.id == "10")

        // A second open reads the chapters from the DB and the cache: no chapter is fetched.
        val fetched = BackendServer.hits("api/book/chapter_info")
        val again = openFromNovelHome().get()
        waitForChapter(1)
        assertEquals(chapter.pageSize - 1, page(again).index)
        assertEquals(fetched, BackendServer.hits("api/book/chapter_info"))
    }

    /** The favourite books the backend lists (the favourites page's novel tab). */
    private fun favouriteBooks(): String = OkHttpClient().newCall(
        Request.Builder().url(MSNetworkApi.baseUrl + "api/user/favorite_list?mediaType=2&pageNum=1&pageSize=50").build()
    ).execute().use { it.body!!.string() }

    @Test
    fun aBookFavouritedInTheReaderReachesTheFavouritesList() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        val menu = activity.binding().readMenu.binding
        menu.btnFavorite.performClick()
        // Listed at the backend, marked in the menu and kept with the book.
        waitFor("favourite listed", step) {
            menu.toggleView.isSelected && Regex("\"id\":10[,}]").containsMatchIn(favouriteBooks()) &&
                db { appDb.bookDao.getBook("10")!!.isFavorite }
        }
        menu.btnFavorite.performClick()
        waitFor("favourite removed", step) { !menu.toggleView.isSelected && !Regex("\"id\":10[,}]").containsMatchIn(favouriteBooks()) }
    }

    @Test
    fun aBookFoundBySearchOpensInTheReaderAfterAFailedRequestIsRetried() {
        Robolectric.buildActivity(HomeMainActivity::class.java).setup().also { controllers.add(it) }
        Navigator.navigate("/main_/home/search")
        val searchIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val search = Robolectric.buildActivity(NewSearchActivity::class.java, searchIntent).setup().visible()
            .also { controllers.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        search.getBinding().searchInput.setText("married")
        search.getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val books = { search.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().firstOrNull { it.filter == 2 } }
        waitFor(step = step) { books()?.searchResultAdapter?.items?.isNotEmpty() == true }
        val result = books()!!
        assertEquals("Married by Mistake", result.searchResultAdapter.items.first().title)
        result.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BookReadActivity::class.java.name, intent.component!!.className)

        // Only the book's id is known: its details fail to come, the cover says so and offers a retry.
        closeScreens()
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        BackendServer.failNext(500)
        val activity = Robolectric.buildActivity(BookReadActivity::class.java, intent).setup().visible()
            .also { controllers.add(it) }.get()
        val cover = activity.binding().bookDetailsLayout.binding
        waitFor(step = step) { cover.tvLoading.text.startsWith(activity.getString(unnamed.StringResourceIds.core_read_data_init_fail)) }
        assertEquals(View.VISIBLE, activity.binding().bookDetailsLayout.visibility)
        assertEquals(View.GONE, cover.loadingProgress.visibility)

        cover.llLoadingView.performClick()
        waitForChapter(1)
        assertEquals("Married by Mistake", ReadBook.book!!.title)
        assertTrue(page(activity).text.startsWith("Married by Mistake begins."))
        assertEquals(View.GONE, activity.binding().bookDetailsLayout.visibility)
    }

    @Test
    fun menuChapterButtonsMoveBetweenChapters() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        activity.binding().readMenu.showMenu()
        val menu = activity.binding().readMenu.binding
        menu.nextChapterButton.performClick()
        waitForChapter(2)
        // Back a chapter: its first page, not its last.
        menu.previousChapterButton.performClick()
        waitForChapter(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, page(activity).index)
    }

    @Test
    fun styleAndTextSizeRestyleAndRelayTheChapter() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        val pages = ReadBook.curTextChapter!!.pageSize
        activity.binding().readMenu.showMenu()
        val menu = activity.binding().readMenu.binding
        menu.styleLayout.binding.ivModeBg4.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, ReadBookConfig.styleSelect)
        assertEquals(ReadBookConfig.bgMeanColor, (activity.binding().readView.curPage.background as android.graphics.drawable.ColorDrawable).color)

        // The slider snaps to the nearest of its eight stops; plus moves one stop at a time.
        val slider = menu.settingLayout.binding.readTextSizeProgress.seekBar
        slider.progress = 33
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        assertEquals(20, ReadBookConfig.textSize)
        assertEquals(30, slider.progress)
        repeat(4) { menu.settingLayout.binding.tvStTextSizePlus.performClick() }
        assertEquals(28, ReadBookConfig.textSize)
        waitFor(step = step) { ReadBook.curTextChapter!!.pageSize > pages }

        // The brightness is applied as the slider moves and kept for the night style when it ends.
        val brightness = menu.styleLayout.binding.readBrightnessProgress.seekBar
        brightness.progress = 200
        shadowOf(brightness).onSeekBarChangeListener.onStopTrackingTouch(brightness)
        assertEquals(200, PreferenceManager.getDefaultSharedPreferences(activity).getInt("nightBrightness", 0))
    }

    @Test
    fun theScrollingPageEffectScrollsIntoTheNextPage() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        activity.binding().readMenu.showMenu()
        activity.binding().readMenu.binding.settingLayout.binding.llPageScrolling.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val readView = activity.binding().readView
        assertTrue(readView.pageDelegate is TouchScroller)
        ReadMainMenuDialog.closeMenu(activity.binding().readMenu)
        // Each drag up scrolls the page by what it moved past the slop; past a page's height the
        // next page is the current one.
        drag(readView, 0.9f, 0.1f)
        assertEquals(0, ReadBook.durPageIndex)
        drag(readView, 0.9f, 0.1f)
        assertEquals(1, ReadBook.durPageIndex)
        assertEquals(1, page(activity).index)
    }

    @Test
    fun inBookSearchFindsAWord() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        activity.binding().readMenu.showMenu()
        activity.binding().readMenu.binding.btnChapters.performClick()
        val dialog = activity.binding().readMenu.bookChaptersDialog
        shadowOf(Looper.getMainLooper()).idle()
        dialog.edSearchContent.setText("Corvin")
        dialog.edSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(step = step) { dialog.searchBookContentResultAdapter.items.isNotEmpty() }
        assertEquals(listOf("Chapter 2"), dialog.searchBookContentResultAdapter.items.map { it.title })
    }

    @Test
    fun aReaderHandedAnotherBookReturnsToThatBookAfterASecondReaderCloses() {
        val first = openFromNovelHome()
        waitForChapter(1)
        val app = RuntimeEnvironment.getApplication()
        first.newIntent(Intent(app, BookReadActivity::class.java).putExtra("bookId", "11"))
        waitFor(step = step) { ReadBook.book?.id == "11" }
        first.pause()
        val second = Robolectric.buildActivity(BookReadActivity::class.java, Intent(app, BookReadActivity::class.java).putExtra("bookId", "10")).setup()
        waitFor(step = step) { ReadBook.book?.id == "10" }
        second.pause().stop().destroy()
        first.resume()
        waitFor(step = step) { ReadBook.book?.id == "11" }
    }

    @Test
    fun theChapterListJumpsToAChapter() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        activity.binding().readMenu.showMenu()
        activity.binding().readMenu.binding.btnChapters.performClick()
        val dialog = activity.binding().readMenu.bookChaptersDialog
        val list = dialog.chapterListFragment
        waitFor(step = step) { list.chapterListAdapter.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idle()
        list.binding.rvChapterList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitForChapter(2)
        assertEquals("Chapter 2", page(activity).title)
        assertEquals(0, page(activity).index)
        assertTrue(!dialog.isShow)
        assertEquals(View.GONE, activity.binding().readMenu.visibility)
    }

    @Test
    fun aLockedChapterShowsTheLockAndARewardedAdUnlocksIt() {
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        ReadBook.skipToChapter(3)
        waitForChapter(3)
        val lock = activity.binding().chapterLockOverlay
        assertEquals(View.VISIBLE, lock.visibility)
        lock.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.obnotra.velrotor.read.R.id.btn_view_ad)!!.performClick()
        // The rewarded ad's answer, as the ad layer gives it once the reward is earned.
        activity.onUnlockReward(RewardResult.SUCCESS, ReadBook.curTextChapter!!.chapter)
        assertEquals(View.GONE, lock.visibility)
        waitFor(step = step) { db { appDb.bookChapterDao.getChapter("10", 3) }!!.isPay }
    }

    @Test
    fun theSetCoinsComeAfterTheSetNumberOfPages() {
        // The home loads the system config at start; the reader reads its pages and coins.
        SysConfigManager.getInstance().clearCache()
        controllers.add(Robolectric.buildActivity(HomeMainActivity::class.java).setup())
        waitFor(step = step) { SysConfigManager.getInstance().hasSysConfig() }
        assertEquals(3, SysConfigManager.getInstance().getPageNumber())
        ReadBookConfig.readPageCount = 0
        val activity = openFromNovelHome().get()
        waitForChapter(1)
        val coins = activity.binding().coinProgress
        turnPage(activity)
        turnPage(activity)
        assertEquals(2, coins.progress)
        turnPage(activity)
        assertEquals(0, coins.progress)
        assertEquals(0, ReadBookConfig.readPageCount)
        // The backend adds the coins, and the record of them is kept.
        waitFor(step = step) {
            db { appDb.coinRecordDao.getRecordsByUserIdWithPagination(UserManager.getInstance().accountId, 50, 0) }
                .any { it.title == "read" && it.coinAmount == 10 }
        }
    }
}
