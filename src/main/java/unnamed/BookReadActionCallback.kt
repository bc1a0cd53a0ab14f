/*
 * Turns reader events and setting changes into updates on a BookReadActivity's views, and kind
 * fixes which branch of invoke handles every call. Each branch casts its argument to the one type
 * it expects (Boolean, Int, String or a list of numbers), so an argument of another type throws
 * ClassCastException. The branches work through the activity's binding, the shared ReadBook model,
 * ReadBookConfig and ChapterProvider. Every branch returns Unit.
 */
package unnamed

import android.graphics.Color

import com.obnotra.velrotor.read.activity.BookReadActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.page.provider.ChapterProvider
import com.velrotor.kt.core.utils.ext.visible
import kotlinx.coroutines.launch
import com.obnotra.velrotor.read.page.menus.ReadMainMenuDialog

// kind picks which reader event or setting change this callback reacts to
class BookReadActionCallback(val activity: BookReadActivity, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(onClick: Any?): Any? {
        val readActivity = this.activity
        when (kind) {
            0 -> {
                val showLoading = onClick as kotlin.Boolean
                val defaultFlag = BookReadActivity.DEFAULT_VALUE
                // The loading view, page animation and content refresh run in a coroutine on the
                // activity's lifecycleScope, so this work is bound to the activity's lifecycle.
                readActivity.lifecycleScope.launch {
                    if (showLoading) visible(readActivity.binding().bookDetailsLayout.binding.llLoadingView)
                    readActivity.binding().readView.upPageAnim()
                    readActivity.binding().readView.upContent()
                }
                return Unit
            }
            1 -> {
                val menu = onClick as kotlin.Int
                val defaultFlag = BookReadActivity.DEFAULT_VALUE
                // With no current text chapter there is nothing to turn, so the event is dropped
                // and Unit is returned.
                return if (ReadBook.curTextChapter == null) {
                    Unit
                } else {
                    val readView =
                        readActivity.binding().readView
                    val duration = readView.scrollDuration
                    // Only the value 1 turns forward; any other value, such as 0 or -1, turns
                    // back. Both directions use the view's scrollDuration, and a null pageDelegate
                    // skips the turn.
                    if (menu == 1) {
                        readView.pageDelegate?.nextPage(duration)
                    } else {
                        readView.pageDelegate?.prevPage(duration)
                    }
                    Unit
                }
            }
            2 -> {
                onClick as kotlin.Boolean
                val defaultFlag = BookReadActivity.DEFAULT_VALUE
                val menu =
                    readActivity.binding().readMenu
                // The chapter list is refreshed first, and then the menu is closed.
                menu.bookChaptersDialog.refreshChapters()
                ReadMainMenuDialog.closeMenu(menu)
                return Unit
            }
            3 -> {
                onClick as kotlin.String
                val defaultFlag = BookReadActivity.DEFAULT_VALUE

                val readView =
                    readActivity.binding().readView
                // The current, previous and next pages are all refreshed, so a turn in either
                // direction shows the updated info.
                readView.curPage.refreshInfo()
                readView.prevPage.refreshInfo()
                readView.nextPage.refreshInfo()
                return Unit
            }
            4 -> {
                // The same Int is stored as battery on all three pages, and each page refreshes
                // its info right after its own assignment.
                val textSize = onClick as kotlin.Int
                val defaultFlag = BookReadActivity.DEFAULT_VALUE
                val readView =
                    readActivity.binding().readView
                val curPage = readView.curPage
                curPage.battery = textSize
                curPage.refreshInfo()
                val prevPage = readView.prevPage
                prevPage.battery = textSize
                prevPage.refreshInfo()
                val nextPage = readView.nextPage
                nextPage.battery = textSize
                nextPage.refreshInfo()
                return Unit
            }
            5 -> {
                // Codes run in list order, so one event can combine several updates. Each element
                // must be a Number, or ClassCastException is thrown. Codes with no branch, such as
                // 4 or 7, are passed over.
                val event = onClick as kotlin.collections.ArrayList<*>
                val defaultFlag = BookReadActivity.DEFAULT_VALUE
                event.forEach {
                    when ((it as kotlin.Number).toInt()) {
                        0 -> readActivity.applyWindowFlags()
                        1 -> {
                            readActivity.binding().readView.updateBackground()
                            // The reader view, the details layout and the top bar get their
                            // backgrounds from three different sources: updateBackground,
                            // ReadBookConfig.bgMeanColor and the activity's
                            // currentBackgroundColor.
                            readActivity.binding().bookDetailsLayout.setBackgroundColor(
                                ReadBookConfig.bgMeanColor
                            )
                            readActivity.binding().readMenu.binding.llTopBar.setBackgroundColor(
                                readActivity.currentBackgroundColor()
                            )
                            readActivity.presenter() as BookPresenter
                        }
                        2 -> {
                            readActivity.binding().readView.let {
                                // ChapterProvider's style is updated before each of the three
                                // pages re-applies its style.
                                ChapterProvider.updateStyle()
                                it.curPage.applyStyle()
                                it.prevPage.applyStyle()
                                it.nextPage.applyStyle()
                            }
                        }
                        3 -> {
                            readActivity.binding().readView.let {
                                it.curPage.applyTips()
                                it.prevPage.applyTips()
                                it.nextPage.applyTips()
                            }
                        }
                        5 -> {
                            // Code 5 reloads content only when a book is set, whereas code 10
                            // calls loadContent(false) with no check.
                            if (ReadBook.book != null) {
                                ReadBook.loadContent(false)
                            }
                        }
                        6 -> {
                            readActivity.binding().readView.upContent()
                        }
                        8 -> {
                            ChapterProvider.updateStyle()
                        }
                        9 -> {
                            readActivity.binding().readView.refreshContent()
                        }
                        10 -> {
                            ReadBook.loadContent(false)
                        }
                        11 -> {
                            readActivity.binding().readView.let {
                                // Only a styleSelect of 4 refreshes the current page's content;
                                // any other value leaves it as it is.
                                if (ReadBookConfig.styleSelect == 4) {
                                    it.curPage.refreshContent()
                                }
                                Unit
                            }
                        }
                    }
                }
                return Unit
            }
            else -> {
                onClick as kotlin.Boolean
                val defaultFlag = BookReadActivity.DEFAULT_VALUE
                val menu =
                    readActivity.binding().readMenu
                // parseColor throws IllegalArgumentException if curBgStr returns a string it
                // cannot parse, so the menu colours are set only from a valid colour string.
                menu.bgColor = Color.parseColor(ReadBookConfig.durConfig.curBgStr())
                menu.textColor = ReadBookConfig.durConfig.curTextColor()
                menu.applyMenuColors()
                readActivity.applyWindowFlags()
                // A styleSelect of 4 picks read_night_coin_progress_style, and any other value
                // picks the light drawable for the coin progress bar.
                val res = if (ReadBookConfig.styleSelect == 4) {
                    R.drawable.read_night_coin_progress_style
                } else {
                    R.drawable.read_light_coin_progress_style
                }
                readActivity.binding().coinProgress.progressDrawable = ContextCompat.getDrawable(readActivity, res)
                readActivity.presenter() as BookPresenter
                return Unit
            }
        }
    }
}
