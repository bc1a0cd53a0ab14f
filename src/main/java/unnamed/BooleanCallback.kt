/*
 * Turns one integer, kind, into one of thirty actions on a stored target, so a single class can
 * serve as many different one-argument callbacks. Each branch casts target and the argument p1 to
 * the types its kind expects, then acts: it may pass a selection to a dialog listener and dismiss
 * the dialog, update views, save a book, run a query or test membership. Most branches return
 * Unit; the others return a built string, a query or helper result, a match group or a Boolean. A
 * kind paired with a target or argument of another type throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.datastore.core.CorruptionException
import com.google.firebase.datastorage.JavaDataStorage
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenronor.ads.entity.RewardResult
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.common.action.OnJavaScriptAction
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.utils.ext.mainHandler
import com.velrotor.kt.core.manger.LanguageManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.obnotra.velrotor.read.databinding.ReadMainMenuBinding
import com.obnotra.velrotor.videoplayer.util.HelpUtils
import com.obnotra.velrotor.home.fragment.HistoryFragment
import com.obnotra.velrotor.home.fragment.SearchFragment
import com.obnotra.velrotor.home.viewmodel.SearchViewModel
import com.obnotra.velrotor.home.viewmodel.SearchViewModel.SearchRequest
import com.obnotra.velrotor.profile.activity.DiscountSubscriptionActivity
import com.obnotra.velrotor.profile.activity.LanguageSettingActivity
import com.obnotra.velrotor.read.fragment.ChapterListFragment
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.page.ReadView
import com.obnotra.velrotor.read.page.entities.TextPos
import com.obnotra.velrotor.read.widget.ReadModelStyleLayout
import com.obnotra.velrotor.videoplayer.bean.ShortEvent
import com.obnotra.velrotor.videoplayer.dialog.CategoryBottomSheetDialog
import com.obnotra.velrotor.videoplayer.dialog.DetailsEpisodeBottomSheetDialog
import com.obnotra.velrotor.videoplayer.dialog.SelectSpeedBottomSheetDialog
import com.obnotra.velrotor.videoplayer.fragment.EpisodeHorListFragment
import com.obnotra.velrotor.videoplayer.widget.CustomEpisodeDialog
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import androidx.room.DatabaseConfiguration as DatabaseConfig
import androidx.sqlite.SQLiteConnection as RawConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase
import java.util.concurrent.Callable

// One-argument callback whose action on [target] is selected by [kind].
class BooleanCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // This is fetched on every call, but only kinds 15 and 19 read it.
        val languageManager = LanguageManager.getInstance()
        return when (kind) {
            // Kinds 0 and 1 are the served stdlib's private toString steps of AbstractCollection
            // (one element) and AbstractMap (one entry).
            0 -> {
                if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
            }

            // A key or value that is the map itself prints as "(this Map)" instead of recursing;
            // for example, an entry with key a and value 1 gives "a=1".
            1 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                (if (entry.key === map) "(this Map)" else entry.key.toString()) + "=" +
                    (if (entry.value === map) "(this Map)" else entry.value.toString())
            }

            2 -> {
                p1 as AppUpdateInfo

                // The activity is told only when installStatus() is 11 and the activity is neither
                // finishing nor destroyed; every other status does nothing and returns Unit.
                if (p1.installStatus() == 11) {
                    val homeMainActivity = (target as HomeUpdateCallback).activity
                    if (!homeMainActivity.isFinishing && !homeMainActivity.isDestroyed) {
                        homeMainActivity.onUpdateDownloaded()
                    }
                }
                Unit
            }

            3 -> {
                // The Boolean is passed to the target function, and that function's result is
                // discarded.
                p1 as Boolean

                (target as SwitchingFunction1?)?.invoke(p1)
                Unit
            }

            4 -> {
                p1 as Int

                val categoryBottomSheetDialog = target as CategoryBottomSheetDialog
                // The listener may be unset; the dialog is dismissed either way, and the result of
                // dismiss() is returned.
                categoryBottomSheetDialog.categorySelectListener?.invoke(
                    p1
                )
                categoryBottomSheetDialog.dismiss()
            }

            5 -> {
                p1 as Boolean

                val chapterListFragment = target as ChapterListFragment
                // The Boolean is only type-checked; any value makes every chapter row rebind.
                chapterListFragment.chapterListAdapter.notifyDataSetChanged()
            }

            6 -> {
                // The connection is only type-checked; call() runs without it, and its result is
                // returned.
                p1 as RawConnection
                // A Room query run on the connection (BooleanQueryCallable, left out, is one).
                (target as Callable<*>).call()
            }

            7 -> {
                p1 as VoEpisodeInfo

                // The episode picker popup (OptionsDialog is not in the tree; CustomEpisodeDialog
                // plays it).
                val optionsDialog = target as CustomEpisodeDialog
                // An unset listener is skipped; the popup closes either way.
                optionsDialog.episodeSelectListener?.invoke(
                    p1
                )
                optionsDialog.dismiss()
                Unit
            }

            8 -> {
                // The episode is only type-checked; this kind just closes the details sheet.
                p1 as VoEpisodeInfo
                (target as DetailsEpisodeBottomSheetDialog).dismiss()
            }

            9 -> {
                p1 as Long

                val discountSubscriptionActivity = target as DiscountSubscriptionActivity
                // Zero or negative remaining time leaves the last shown digits in place. For
                // example, 125000 ms is 125 s, so minute 2 shows "02" and second 5 shows "05";
                // minutes are not capped, so 3600000 ms shows "60".
                if (p1 > 0) {
                    val tvMinute = discountSubscriptionActivity.requireBinding().tvMinutes
                    val minute =
                        p1 / 1000 / 60
                    tvMinute.text = String.format("%02d", minute)
                    val tvSecond = discountSubscriptionActivity.requireBinding().tvSeconds
                    val second =
                        p1 / 1000 % 60
                    tvSecond.text = String.format("%02d", second)
                }
                Unit
            }

            10 -> {
                p1 as VoEpisodeInfo
                (target as EpisodeHorListFragment).onVideoClick?.invoke(p1)
                Unit
            }

            11 -> {
                // The serializer and the corruption error are passed on, and whatever that call
                // returns is returned here.
                FirebaseSessionsComponent.MainModule.Companion.a(
                    target as SessionDataSerializer,
                    p1 as CorruptionException
                )
            }

            12 -> {
                p1 as Int

                val historyFragment = target as HistoryFragment
                // Only the value 0 allows swiping the pager and shows the header; any other value
                // locks swiping and hides the header with INVISIBLE, which keeps its space in the
                // layout.
                historyFragment.binding!!.viewPager.isUserInputEnabled = p1 == 0
                historyFragment.binding!!.headerLayout.visibility =
                    if (p1 == 0) View.VISIBLE else View.INVISIBLE
                Unit
            }

            13 -> {
                p1 as Boolean
                val liveBusMyLIKEBean =
                    ShortEvent(
                        2,
                        p1,
                        (target as VoEpisodeInfo).tvId
                    )
                // The event reaches every observer of the LIKE_SHORT_CHANGE channel and pairs the
                // new like state with the target episode's tvId.
                LiveEventBus.get<ShortEvent>("LIKE_SHORT_CHANGE").post(liveBusMyLIKEBean)
            }

            14 -> {
                // The storage object and the context are passed on, and that call's result is
                // returned.
                JavaDataStorage.a(
                    target as JavaDataStorage,
                    p1 as Context
                )
            }

            15 -> {
                p1 as List<Nothing>
                val languageSettingActivity = target as LanguageSettingActivity
                // The new list is submitted first; then the selected code is set from
                // LanguageManager and every row is redrawn against it. Nothing happens when the
                // adapter is null.
                languageSettingActivity.languageAdapter?.submitList(p1)
                languageSettingActivity.languageAdapter?.apply {
                    selectedLanguageCode = languageManager.getCurrentLanguage()
                    notifyDataSetChanged()
                }
                Unit
            }

            16 -> {
                p1 as Int
                // A regex match's groups read by index, as kotlin.text's group sequence reads them.
                (target as MatchGroupCollection)[p1]
            }

            17 -> {
                p1 as RewardResult

                // The lottery page's JS bridge (OnJavaScriptAction; LotteryJsBridge, left out, is its
                // other version) tells the page the ad's result.
                target as OnJavaScriptAction

                // The notice is posted to the main thread 1500 ms later rather than run at once,
                // so the handler holds target and p1 until then.
                mainHandler.postDelayed(
                    {
                        OnJavaScriptAction.notifySpinFreeTimes(
                            p1,
                            target
                        )
                    }, 1500
                )
                Unit
            }

            18 -> {
                p1 as Int

                // Builds "name: descriptor name" for element p1; for example, if elementNames[1]
                // is "age", the result is "age: " followed by that element descriptor's name(). An
                // index outside elementNames fails.
                target as ElementsDescriptor

                "${target.elementNames[p1]}: ${target.elementDescriptor(p1).name()}"
            }

            19 -> {
                p1 as Book
                // The current language is set on the book before saving, so the stored row carries
                // it.
                p1.languageCode = languageManager.getCurrentLanguage()
                val oldBook = getAppDb().bookDao.getBook(
                    (target as Book).id
                )
                // The existing row is looked up by the target book's id, but p1 is what gets
                // inserted or updated.
                if (oldBook == null) {
                    getAppDb().bookDao.insert(p1)
                } else {
                    getAppDb().bookDao.update(p1)
                }
                // The reader activity is notified only if one is currently set. ReadBook holds the
                // reader's book and activity (DownloadManager in the first commit).
                ReadBook.currentBook = p1
                ReadBook.callBack?.onBookChanged()
                Unit
            }

            20 -> {
                p1 as Boolean
                (target as ReadMainMenuBinding).toggleView.isSelected = p1
                Unit
            }

            21 -> {
                p1 as Float

                target as ReadModelStyleLayout

                // The work is done by the layout's static helper, and its result is returned.
                ReadModelStyleLayout.applyBrightness(target, p1)
            }

            22 -> {
                p1 as TextPos

                val readView = target as ReadView
                // When the anchor compares greater than p1, p1 starts the selection and the end
                // stops one column before the anchor. For example, with the anchor at column 5 and
                // p1 at column 2 on the same line, the selection runs from column 2 to column 4.
                if (readView.selectionAnchor.compare(p1) > 0) {
                    val curPage = readView.curPage
                    curPage.setSelectionStart(p1)
                    val curPage1 = readView.curPage
                    val textPos = readView.selectionAnchor
                    curPage1.binding.contentTextView.setSelectionEnd(
                        textPos.relativePagePos,
                        textPos.lineIndex,
                        textPos.columnIndex - 1
                    )
                } else {
                    // Otherwise the anchor starts the selection and p1 ends it at its own column,
                    // without the one-column offset.
                    val curPage = readView.curPage
                    curPage.setSelectionStart(readView.selectionAnchor)
                    val curPage1 = readView.curPage
                    curPage1.binding.contentTextView.setSelectionEnd(
                        p1.relativePagePos,
                        p1.lineIndex,
                        p1.columnIndex
                    )
                }
                Unit
            }

            23 -> {
                p1 as SupportDatabase
                (target as SupportDatabaseHolder).database =
                    p1
                Unit
            }

            24 -> {
                p1 as DatabaseConfig
                (target as SqlDatabase).createOpenHelper(p1)
            }

            25 -> {
                p1 as SearchRequest

                // An empty keyword is ignored entirely, with no scroll and no search.
                if (p1.keyword.isNotEmpty()) {
                    target as SearchFragment
                    // The list scrolls to the top even when canSearch() then refuses the search.
                    target.binding!!.recyclerView.scrollToPosition(0)
                    if (target.canSearch()) {
                        target.binding!!.stateLayout.showLoading()
                        // The page resets to 1 and the keyword is stored on the fragment. Then
                        // search() runs with that page, the keyword and the fragment's current
                        // filter.
                        target.page = 1
                        target.keyword = p1.keyword
                        (target.requireViewModel() as SearchViewModel).search(
                            target.page,
                            p1.keyword,
                            target.filter
                        )
                    }
                }
                Unit
            }

            26 -> {
                val speed = p1 as Float

                val selectSpeedBottomSheetDialog =
                    target as SelectSpeedBottomSheetDialog
                // The speed is stored in the dialog and in HelpUtils, where the players read it,
                // before the listener runs and the dialog closes.
                selectSpeedBottomSheetDialog.currentSpeed = speed
                HelpUtils.playSpeed = speed
                selectSpeedBottomSheetDialog.speedSelectListener?.invoke(p1)
                selectSpeedBottomSheetDialog.dismiss()
            }

            27 -> {
                // Kinds 27 to 29 are the served stdlib's Sequence.minus filters: is the element
                // among those removed.
                (target as Array<*>).contains(p1)
            }

            // Kind 28 tests a Collection. Every other kind reaches else, which casts target to
            // List, so any unlisted kind with a non-List target throws ClassCastException.
            28 -> {
                (target as Collection<*>).contains(p1)
            }

            else -> {
                (target as List<*>).contains(p1)
            }
        }
    }
}
