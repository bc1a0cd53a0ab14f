/*
 * Implements a single Function1 that dispatches on kind to unrelated callbacks: banner show
 * results, Room DAO blocks, open-ad close handling, subtitle feedback reports, chapter and book
 * loading for the reader, and the element filter behind Sequence.minus. Each case casts target,
 * extra and value to the types that kind expects, so a mismatched kind fails at its first cast.
 * Side-effect kinds return Unit, the DAO kinds return the DAO call's result and kind 14 returns
 * whether the element is kept.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.sqlite.SQLiteConnection
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoPlayHistory
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.datamanger.db.daos.BookChapterDao
import com.velrotor.kt.core.datamanger.db.daos.BookDao_Impl
import com.velrotor.kt.core.datamanger.db.daos.BookHistoryDao_Impl
import com.velrotor.kt.core.datamanger.db.daos.CoinRecordDao_Impl
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao_Impl
import com.velrotor.kt.core.datamanger.db.daos.PlayHistoryDao_Impl
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.videoplayer.viewHolders.DiscoverShortListViewHolder
import com.obnotra.velrotor.videoplayer.viewHolders.ShortListViewHolder
import com.velrotor.kt.core.manger.LanguageManager
import com.zenronor.ads.ColdStartManager
import com.zenronor.ads.manager.BannerAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Shared callback; kind selects the behaviour, target and extra are the captured values.
class SwitchingFunction1(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
      /**
       * The unchecked casts of extra to generic lists and function types need the suppression;
       * value's meaning differs per kind, from a Boolean result to a connection, feedback type or
       * loaded book.
       */
      @Suppress("UNCHECKED_CAST")
      override operator fun invoke(value: Any?): Any? {
         when(this.kind) {
            0 -> {
               // target is the banner container and extra the manager whose retry state this
               // result updates.
               val container: View = this.target as ViewGroup
               val manager = this.extra as BannerAdManager
               if (value as Boolean) {
                  container.visibility = View.VISIBLE
                  LogUtil.logDebug("BannerAdManager",
                        "Banner\u5e7f\u544a\u5c55\u793a\u6210\u529f\uff0c\u5bb9\u5668\u5df2\u663e\u793a")
                  // A successful show resets the retry counter and cancels any pending retry job,
                  // so no retry runs after a success.
                  manager.retryCount = 0
                  manager.retryJob?.cancel(null)
                  LogUtil.logInfo("BannerAdManager",
                        "Banner\u5e7f\u544a\u6210\u529f\u5c55\u793a\uff0c\u540e\u7eed\u5237\u65b0\u7531AdMob\u81ea\u52a8\u5904\u7406")
               } else {
                  // The container stays visible after a failed load
                  container.visibility = View.VISIBLE
                  LogUtil.logDebug("BannerAdManager",
                        "Banner\u5e7f\u544a\u5c55\u793a\u5931\u8d25\uff0c\u5bb9\u5668\u4fdd\u6301\u53ef\u89c1")
                  // On failure retryCount is left as it is and the manager schedules the next
                  // attempt.
                  manager.scheduleRetry()
               }
               return Unit
            }
            // Kinds 1 to 4, 9 and 10 pass the captured DAO and argument to its block together with
            // value, the connection.
            // Kinds 1, 2 and 10 are Room's blocks of another version of the DAOs: the built DAO
            // runs the same query in its own transaction, so value (the connection) is not used.
            1 -> return (this.target as BookDao_Impl).getBook(this.extra as String)
            2 -> return (this.target as BookHistoryDao_Impl).getBook(this.extra as String)
            3 -> return CoinRecordDao_Impl.insertRecordAndGetId(this.target as CoinRecordDao_Impl, this.extra as CoinRecord, value as SQLiteConnection)
            4 -> return CoinRecordDao_Impl.insertRecordList(this.target as CoinRecordDao_Impl, this.extra as List<CoinRecord>, value as SQLiteConnection)
            5 -> {
               // value is the close result and is only logged; extra is an optional callback run
               // before the loading view is hidden, and a null extra skips it.
               val success = value as Boolean
               val manager = this.target as ColdStartManager
               AdAppHelper.logEvent("ADSDK_\u76d1\u63a7",
                     "\u51b7\u542f\u52a8" to "Open Ad \u5df2\u5173\u95ed\uff0c\u9690\u85cf loading view\uff0c\u7ed3\u679c: " + success)
               (this.extra as (() -> Unit)?)?.invoke()
               manager.hideLoadingView()
               return Unit
            }
            6 -> {
               // An existing ccReportBundle is reused and only gains feedBackType; otherwise a
               // fresh bundle is built from the episode and the play positions.
               val feedbackType = value as Int
               val holder = this.target as DiscoverShortListViewHolder
               val ccReportBundle: Bundle? = holder.binding.subtitleView.ccReportBundle
               val layout = holder.binding
               val reportBundle: Bundle
               if (ccReportBundle != null) {
                  reportBundle = layout.subtitleView.ccReportBundle!!
                  reportBundle.putInt("feedBackType", feedbackType)
               } else {
                  val playBundle: List<Long> = layout.subtitleView.playBundle
                  reportBundle = Bundle()
                  reportBundle.putInt("feedBackType", feedbackType)
                  // extra may be null: episodeNum.toString() then gives "null", so the tvId branch
                  // runs and tvId and videoIndex are both stored as "null".
                  val episode = this.extra as VoEpisodeInfo?
                  if (episode?.episodeNum.toString() == "0") {
                     reportBundle.putString("svId", episode?.svId.toString())
                  } else {
                     reportBundle.putString("tvId", episode?.tvId.toString())
                     reportBundle.putString("videoIndex", episode?.episodeNum.toString())
                  }
                  // playBundle needs at least two entries, index 0 stored as currentTimeMs and
                  // index 1 as startPlayTime; a shorter list throws IndexOutOfBoundsException.
                  reportBundle.putLong("currentTimeMs", playBundle[0])
                  reportBundle.putLong("startPlayTime", playBundle[1])
                  reportBundle.putString("subtitleLanguage", HelpUtils.getSubtitleLanguage())
               }
               holder.ccFeedBackEventReport(reportBundle)
               return Unit
            }
            7 -> {
               (this.target as v52).c.removeCallbacks(this.extra as z7)
               return Unit
            }
            8 -> {
               (this.target as df3).f(null)
               return Unit
            }
            9 -> return PlayEpisodeHistoryDao_Impl.callInsertPlayHistory(this.target as PlayEpisodeHistoryDao_Impl, this.extra as VoPlayEpisodeHistory, value as SQLiteConnection)
            10 -> return (this.target as PlayHistoryDao_Impl).insertPlayHistory(this.extra as VoPlayHistory)
            11 -> {
               // value is the chapter list; an empty list changes nothing and does not run the
               // action in extra.
               val chapterList = value as List<BookChapter>
               if (chapterList.isNotEmpty()) {
                  // The book is tagged with the current app language before being stored.
                  val languageCode = LanguageManager.getInstance().getCurrentLanguage()
                  val book = this.target as Book
                  book.languageCode = languageCode
                  // The book row is inserted only if missing, while the book's chapters are
                  // deleted and then inserted from this list, so loading again replaces the stored
                  // list rather than adding to it.
                  if (appDb.bookDao.getBook(book.id) == null) {
                     appDb.bookDao.insert(book)
                  }
                  appDb.bookChapterDao.delByBook(book.id)
                  val bookChapterDao: BookChapterDao = appDb.bookChapterDao
                  bookChapterDao.insert(*chapterList.toTypedArray())
                  (this.extra as SwitchingAction).invoke()
               }
               return Unit
            }
            12 -> {
               // The loaded book takes its chapter index from the captured target book and
               // restarts at position 0, e.g. a target at chapter 5 gives this book chapter 5,
               // position 0.
               val book = value as Book
               book.durChapterIndex = (this.target as Book).durChapterIndex
               book.durChapterPos = 0
               appDb.bookDao.update(book)
               // The row is updated before ReadBook reloads content; the open reader page
               // refreshes afterwards, and a null callBack skips the refresh.
               ReadBook.loadContent()
               val activity: BookReadActivity? = ReadBook.callBack
               activity?.refreshPage()
               (this.extra as BookPresenter).onBookLoaded(book, false)
               return Unit
            }
            13 -> {
               // Unlike kind 12, the book is inserted, ReadBook is reset to it and flagged as
               // switched; the SwitchingAction with code 2 runs in target's scope on IO without
               // being awaited, so it may run before or after the insert.
               val book = value as Book
               (this.target as CoroutineScope).launch(Dispatchers.IO) { SwitchingAction(book, 2).invoke() }
               ReadBook.bookSwitched = true
               appDb.bookDao.insert(book)
               ReadBook.resetData(book)
               val activity: BookReadActivity? = ReadBook.callBack
               activity?.refreshPage()
               (this.extra as BookPresenter).onBookLoaded(book, false)
               return Unit
            }
            // Kotlin's Sequence.minus(element): drops the first element equal to extra.
            14 -> {
               // target records whether a match was already dropped, so only the first element
               // equal to extra returns false; e.g. minus 2 over 1, 2, 3, 2 keeps 1, 3, 2.
               // Equality uses ==, so a null extra matches the first null.
               val removed = this.target as Ref.BooleanRef
               return if (!removed.element && value == this.extra) {
                  removed.element = true
                  false
               } else true
            }
            else -> {
               // Same report as kind 6 but for the player page's holder; the different key order
               // does not change the bundle contents.
               val feedbackType = value as Int
               // Every kind not handled above, not only 15, lands here and casts target to
               // ShortListViewHolder.
               val holder = this.target as ShortListViewHolder
               val ccReportBundle: Bundle? = holder.binding.subtitleView.ccReportBundle
               val layout = holder.binding
               val reportBundle: Bundle
               if (ccReportBundle != null) {
                  reportBundle = layout.subtitleView.ccReportBundle!!
                  reportBundle.putInt("feedBackType", feedbackType)
               } else {
                  val playBundle: List<Long> = layout.subtitleView.playBundle
                  reportBundle = Bundle()
                  reportBundle.putInt("feedBackType", feedbackType)
                  val episode = this.extra as VoEpisodeInfo?
                  if (episode?.episodeNum.toString() == "0") {
                     reportBundle.putString("svId", episode?.svId.toString())
                  } else {
                     reportBundle.putString("tvId", episode?.tvId.toString())
                     reportBundle.putString("videoIndex", episode?.episodeNum.toString())
                  }
                  reportBundle.putString("subtitleLanguage", HelpUtils.getSubtitleLanguage())
                  reportBundle.putLong("currentTimeMs", playBundle[0])
                  reportBundle.putLong("startPlayTime", playBundle[1])
               }
               holder.ccFeedBackEventReport(reportBundle)
               return Unit
            }
         }
      }
   }
