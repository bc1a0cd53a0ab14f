package unnamed

import android.graphics.Color

import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.page.menus.ReadMainMenuDialog

// kind picks which reader event or setting change this callback reacts to
class BookReadActionCallback(val activity: BookReadActivity, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind casts its argument to one fixed type, so a mismatched argument throws
     * ClassCastException. Every branch returns Unit.
     */
    override fun invoke(onClick: Any?): Any? {
        val readActivity = this.activity
        when (kind) {
            0 -> {
                val showLoading = onClick as kotlin.Boolean
                val defaultFlag = BookReadActivity.DEFAULT_FLAG
                // Applying the loading state is launched in the activity's lifecycle scope, so it
                // is tied to that lifecycle rather than run synchronously here.
                LifecycleScopes.scopeOf(readActivity).let { it ->
                    CoroutineBuilders.launch(
                        it,
                        null,
                        null,
                        ShowLoadingCoroutine(readActivity, showLoading, null),
                        3
                    )
                }
                return Unit
            }
            1 -> {
                val menu = onClick as kotlin.Int
                val defaultFlag = BookReadActivity.DEFAULT_FLAG
                // Page turns are ignored while BookManager reports blocked. A menu value of 1
                // turns forward, and any other value turns back.
                return if (BookManager.isBlocked()) {
                    Unit
                } else {
                    val readView =
                        (readActivity.viewBinding() as ActivityBookReadBinding).readView
                    val duration = readView.scrollDuration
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
                val defaultFlag = BookReadActivity.DEFAULT_FLAG
                val menu =
                    (readActivity.viewBinding() as ActivityBookReadBinding).readMenu
                menu.bookChaptersDialog.refreshChapters()
                ReadMainMenuDialog.closeMenu(menu)
                return Unit
            }
            3 -> {
                onClick as kotlin.String
                val defaultFlag = BookReadActivity.DEFAULT_FLAG

                val readView =
                    (readActivity.viewBinding() as ActivityBookReadBinding).readView
                // The previous and next pages are refreshed too, so the neighbouring pages show
                // the same info as the current one.
                readView.getCurPage().refreshInfo()
                readView.getPrevPage().refreshInfo()
                readView.getNextPage().refreshInfo()
                return Unit
            }
            4 -> {
                val textSize = onClick as kotlin.Int
                val defaultFlag = BookReadActivity.DEFAULT_FLAG
                val readView =
                    (readActivity.viewBinding() as ActivityBookReadBinding).readView
                val curPage = readView.getCurPage()
                // Each page gets the new text size before refreshInfo, so the refresh uses it.
                curPage.textSize = textSize
                curPage.refreshInfo()
                val prevPage = readView.getPrevPage()
                prevPage.textSize = textSize
                prevPage.refreshInfo()
                val nextPage = readView.getNextPage()
                nextPage.textSize = textSize
                nextPage.refreshInfo()
                return Unit
            }
            5 -> {
                // Codes are applied in list order, and each must be a Number. Codes with no
                // branch, such as 4 and 7, are ignored.
                val event = onClick as kotlin.collections.ArrayList<*>
                val defaultFlag = BookReadActivity.DEFAULT_FLAG
                event.forEach {
                    when ((it as kotlin.Number).toInt()) {
                        0 -> readActivity.applyTheme()
                        1 -> {
                            (readActivity.viewBinding() as ActivityBookReadBinding).readView.updateBackground()
                            (readActivity.viewBinding() as ActivityBookReadBinding).contentView.setBackgroundColor(
                                ReadBookConfig.bgMeanColor
                            )
                            (readActivity.viewBinding() as ActivityBookReadBinding).headerView.setBackgroundColor(
                                readActivity.panelColor()
                            )
                            readActivity.presenter() as BookPresenter
                        }
                        2 -> {
                            (readActivity.viewBinding() as ActivityBookReadBinding).readView.let {
                                // The shared chapter style is updated before the three pages
                                // reapply their style.
                                ChapterLayout.updateStyle()
                                it.getCurPage().applyStyle()
                                it.getPrevPage().applyStyle()
                                it.getNextPage().applyStyle()
                            }
                        }
                        3 -> {
                            (readActivity.viewBinding() as ActivityBookReadBinding).readView.let {
                                it.getCurPage().applyTips()
                                it.getPrevPage().applyTips()
                                it.getNextPage().applyTips()
                            }
                        }
                        5 -> {
                            if (BookManager.isActive) {
                                BookManager.update(false, null)
                            }
                        }
                        6 -> {
                            ReadController.refresh(
                                (readActivity.viewBinding() as ActivityBookReadBinding).readView,
                                1
                            )
                        }
                        8 -> {
                            ChapterLayout.updateStyle()
                        }
                        9 -> {
                            (readActivity.viewBinding() as ActivityBookReadBinding).readView.refreshContent()
                        }
                        10 -> {
                            ChapterLayout.updateLayout()
                        }
                        11 -> {
                            (readActivity.viewBinding() as ActivityBookReadBinding).readView.let {
                                // Only the current page is redrawn, and only when dark mode is
                                // enabled.
                                if (DarkModeUtil.isEnabled) {
                                    it.getCurPage().content.pageCanvas.redraw()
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
                val defaultFlag = BookReadActivity.DEFAULT_FLAG
                val menu =
                    (readActivity.viewBinding() as ActivityBookReadBinding).readMenu
                // Color.parseColor throws IllegalArgumentException if the background string cannot
                // be parsed.
                menu.bgColor = Color.parseColor(ReadBookConfig.durConfig.curBgStr())
                menu.textColor = ReadBookConfig.durConfig.curTextColor()
                menu.applyMenuColors()
                readActivity.applyTheme()
                // A styleSelect of 4 picks the night progress drawable. Every other value picks
                // the light one.
                val res = if (ReadBookConfig.styleSelect == 4) {
                    R.drawable.read_night_coin_progress_style
                } else {
                    R.drawable.read_light_coin_progress_style
                }
                (readActivity.viewBinding() as ActivityBookReadBinding).coinProgressBar.progressDrawable = Preconditions2.drawableOf(readActivity, res)
                readActivity.presenter() as BookPresenter
                return Unit
            }
        }
    }
}
