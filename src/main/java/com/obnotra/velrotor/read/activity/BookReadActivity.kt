/*
 * Runs the book reader screen: it shows pages, the menu and the loading cover, and it drives the
 * system bars, a coin progress bar for pages read, a banner ad and a lock over paid chapters that
 * a rewarded ad can open. It registers itself as ReadBook.callBack, the shared reading model,
 * which calls back into it (upContent, onPageChanged, contentLoadFinish and others). Only one
 * instance holds that slot at a time: a newer one takes it, and the older one reclaims it when it
 * resumes. Event-bus events, window focus and configuration changes all end in applyWindowFlags or
 * updateStatusBar, which restyle the status and navigation bars. The intent is handed to
 * BookPresenter in onPostCreate and again on new intents, retries and resumed older instances.
 */
package com.obnotra.velrotor.read.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.obnotra.velrotor.read.dialogs.UnlockDialog
import com.zenronor.ads.entity.RewardResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.Book
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.page.entities.TextPage
import java.lang.ref.WeakReference
import androidx.core.view.WindowCompat
import com.obnotra.velrotor.read.databinding.ReadBookReadActivityBinding
import com.obnotra.velrotor.read.model.ReadBook
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.dpToPx
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import kotlinx.coroutines.cancelChildren
import unnamed.AdAppHelper
import unnamed.MembershipType
import androidx.appcompat.R.attr as AttrIds
import unnamed.BackPressCallback
import com.zenronor.ads.manager.BannerAdManager
import unnamed.BaseVmActivity
import unnamed.BookPresenter
import unnamed.BookReadActionCallback
import unnamed.BookReadPostTask
import unnamed.BookReadUpdateTask
import unnamed.ChapterListListener
import unnamed.CoinAnimListener
import com.velrotor.kt.core.R.color as ColorIds
import unnamed.CoroutineBuilders
import unnamed.DownloadTaskManager
import unnamed.DrawableRes
import unnamed.IntroductionCallBack
import unnamed.LogUtil
import unnamed.MenuListener
import unnamed.MessageHandler
import unnamed.NavigationBarInsetsCallback
import unnamed.ObserverWrapper
import android.preference.PreferenceManager as PreferenceHelper
import unnamed.ReadEventListener
import unnamed.ReadPageListener
import androidx.core.content.ContextCompat as ResourceCompat
import unnamed.StringResourceIds
import unnamed.ThrottledAction
import unnamed.ViewIds2
import androidx.core.view.ViewCompat
import androidx.core.graphics.ColorUtils as ViewUtils2
import unnamed.TimeBatteryReceiver
import unnamed.UpRecorderSuspendLambda

/**
 * 内容显示界面
 */
@Route(path = "/read/book_detail")
class BookReadActivity :
    BaseVmActivity<BookPresenter, ReadBookReadActivityBinding>(),
    ReadPageListener,
    MenuListener,
    ReadEventListener,
    ChapterListListener,
    IntroductionCallBack {

    /**
     * Set by a newer reader instance in its onCreate; onResume then takes back ReadBook.callBack
     * and reloads this instance's intent.
     */
    var needsIntentReload = false
    /**
     * Pages counted toward the coin reward, seeded from ReadBookConfig.readPageCount and shown as
     * coinProgress.progress.
     */
    var readPageCount: Int = 0
    /**
     * Open menus or panels besides readMenu; isMenuVisible treats any value above 0 as a menu
     * being shown.
     */
    var menuShowCount: Int = 0

    /**
     * Main-looper handler holding this activity through a WeakReference, so queued messages do not
     * keep a destroyed activity reachable.
     */
    var handler: MessageHandler? = null

    lateinit var bannerAdContainer: FrameLayout
    var bannerAdManager: BannerAdManager? = null

    /**
     * Registered in onResume and unregistered in onPause; the two calls must stay paired, as
     * unregistering a receiver that is not registered throws.
     */
    val receiver = TimeBatteryReceiver()

    val coinAnimDelayA = 4
    val coinAnimDelayB = 5

    /**
     * Fired from onLayoutPageCompleted so that a burst of page layouts triggers its task at most
     * once per 200 ms window.
     */
    val throttleRefresh = ThrottledAction(200L, true, BookReadPostTask(this, 1))

    init {
        ThrottledAction(300L, false, BookReadPostTask(this, 2))
    }

    fun updateCoinDisplay() {
        binding().readMenu.setSeekBar(ReadBook.seekBarProgress)
    }

    /**
     * Shows or hides the status and navigation bars from the config and menu state. With a menu or
     * panel open both bars are shown whatever the config says, so the user can reach them.
     */
    fun applyWindowFlags() {
        val inMultiWindow = isInMultiWindowMode
        val menuOrPanelVisible = isMenuVisible()

        // 针对Android 11 开始的处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The API 30 insets controller and the deprecated flags below are both applied; on
            // older releases only the flags take effect.
            window.insetsController?.apply {
                // 导航栏
                if (menuOrPanelVisible || !ReadBookConfig.hideNavigationBar) {
                    show(WindowInsets.Type.navigationBars())
                } else {
                    hide(WindowInsets.Type.navigationBars())
                }
                //状态栏
                if (menuOrPanelVisible || !ReadBookConfig.hideStatusBar) {
                    show(WindowInsets.Type.statusBars())
                } else {
                    hide(WindowInsets.Type.statusBars())
                }
            }
        }

        // Split-screen leaves out LAYOUT_FULLSCREEN so content is not drawn under the status bar
        // while sharing the screen.
        var flags = if (inMultiWindow) {
            //分屏状态
            @Suppress("DEPRECATION") (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            //正常状态
            @Suppress("DEPRECATION") (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        // 配置要隐藏导航栏时添加布局标记，且没有菜单或者面板显示时添加Hide导航栏标记
        if (ReadBookConfig.hideNavigationBar) {
            // Example: hideNavigationBar true with the menu open gives LAYOUT_HIDE_NAVIGATION
            // only, so layout keeps room for the bar but the bar stays visible; with the menu
            // closed HIDE_NAVIGATION is added too.
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            if (!menuOrPanelVisible) {
                flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }

        // 当且仅当没有菜单或者面板显示且配置要隐藏状态栏时，添加Hide状态栏标记
        if (ReadBookConfig.hideStatusBar && !menuOrPanelVisible) {
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // 正式为window设置指定属性
        window.decorView.systemUiVisibility = flags

        // 设置状态栏图标颜色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = (
            if (!menuOrPanelVisible) {
                // Reading with no menu: the icon shade comes from the current page style's own
                // setting.
                ReadBookConfig.durConfig.curStatusIconDark()
            } else {
                // With a menu open the flag is false only for styleSelect 4, the style that also
                // takes the dark 4F4F4F background, so icons turn light there and dark otherwise.
                ReadBookConfig.styleSelect != 4
            }
        )

        // 更新导航栏
        updateNavigationBar()
    }

    /**
     * Every observer is bound to this activity as lifecycle owner, so event delivery follows the
     * activity's lifecycle; the callbacks are told apart by their numeric codes.
     */
    override fun initListener() {
        //观察Event:获取当前时间
        LiveEventBus.get("timeChanged", String::class.java)
            .observe(this, ObserverWrapper(BookReadActionCallback(this, 3), 2))

        //观察Event:获取当前电量
        LiveEventBus.get("batteryChanged", Int::class.javaObjectType)
            .observe(this, ObserverWrapper(BookReadActionCallback(this, 4), 3))

        //观察Event:更新内容配置
        LiveEventBus.get("upConfig", ArrayList::class.java)
            .observe(this, ObserverWrapper(BookReadActionCallback(this, 5), 4))

        //观察Event:更新书籍阅读操作栏状态
        LiveEventBus.get("updateReadActionBar", Boolean::class.javaObjectType)
            .observe(this, ObserverWrapper(BookReadActionCallback(this, 6), 5))

        //观察Event:更新翻页动画效果
        LiveEventBus.get("pageAnimChanged", Boolean::class.javaObjectType)//监听翻页动画状态是否改变的广播
            .observe(this, ObserverWrapper(BookReadActionCallback(this, 0), 6))

        //观察Event:按动画翻到上一页或下一页
        LiveEventBus.get("preOrNextPageByAnim", Int::class.javaObjectType)
            .observe(this, ObserverWrapper(BookReadActionCallback(this, 1), 7))

        //观察Event:目录列表变化
        LiveEventBus.get("chapterListChanged", Boolean::class.javaObjectType)
            .observe(this, ObserverWrapper(BookReadActionCallback(this, 2), 8))
    }

    /**
     * Sets up the window, the menu bar padding, coin progress, banner ad and back handling before
     * content loads.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (LanguageManager.getInstance().getCurrentLanguage() == "zh" || LanguageManager.getInstance().getCurrentLanguage() == "zh-tw") {
            // Chinese and Traditional Chinese turn both layout preferences on; every other
            // language turns them off, rewritten on each start.
            CoroutineBuilders.putPrefBoolean(appCxt, "useZhLayout", true)
            CoroutineBuilders.putPrefBoolean(appCxt, "textFullJustify", true)
        } else {
            CoroutineBuilders.putPrefBoolean(appCxt, "useZhLayout", false)
            CoroutineBuilders.putPrefBoolean(appCxt, "textFullJustify", false)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Created before any page change can call sendEmptyMessage, which is skipped while handler
        // is null.
        handler = MessageHandler(Looper.getMainLooper()).apply { target = WeakReference(this@BookReadActivity) }
        ReadBook.pendingChapter = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            // readBodyToLh lets the page draw into short-edge display cutouts; otherwise content
            // never enters the cutout area.
            attributes.layoutInDisplayCutoutMode = if (ReadBookConfig.readBodyToLh) {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            } else {
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            }
            window.attributes = attributes
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding().navigationBar, NavigationBarInsetsCallback(0))
        // Only the top padding is replaced, converted from the config's dp value; the other sides
        // keep their layout values.
        binding().readMenu.binding.llTopBar.setPadding(
            binding().readMenu.binding.llTopBar.paddingLeft,
            dpToPx(ReadBookConfig.headerPaddingTop).toInt(),
            binding().readMenu.binding.llTopBar.paddingRight,
            binding().readMenu.binding.llTopBar.paddingBottom
        )
        readPageCount = ReadBookConfig.readPageCount
        // Example: a page number of 20 from SysConfigManager with 5 pages already read shows the
        // bar one quarter full.
        binding().coinProgress.max = SysConfigManager.getInstance().getPageNumber()
        binding().coinProgress.progress = readPageCount
        binding().tvCoinNumber.text =
            "${SysConfigManager.getInstance().getReadCoins()} ${getString(StringResourceIds.coins)}"
        updateStatusBar()
        // Posted to the read view so the task runs on the main thread after the view is attached
        // and laid out.
        binding().readView.post(BookReadUpdateTask(this, 5))
        val coinProgressStyle = if (ReadBookConfig.styleSelect == 4) {
            DrawableRes.read_night_coin_progress_style
        } else {
            DrawableRes.read_light_coin_progress_style
        }
        bannerAdContainer = requireViewById<FrameLayout>(ViewIds2.banner_ad_container)
        binding().readView.post(BookReadUpdateTask(this, 6))
        binding().coinProgress.progressDrawable = getDrawable(coinProgressStyle)

        // 设置广告容器的可见性
        bannerAdContainer.visibility =
            if (AdAppHelper.getVipState() == MembershipType.NON_VIP) View.VISIBLE else View.GONE
        // The rewarded ad is requested ahead of time only when the ad SDK reports ready; otherwise
        // nothing is loaded here.
        if (AdAppHelper.sdkReadyFlag.get()) AdAppHelper.requestRewardVideoAd()

        // 获取 BannerAdManager 实例并绑定容器
        bannerAdManager = BannerAdManager.getInstance()

        // The intent's bookId wins; with none the book already in ReadBook is used, and the label
        // may read "bookId:null" if neither exists.
        val bookId = (intent?.getStringExtra("bookId") ?: ReadBook.book?.id)

        bannerAdManager?.attachToLifecycle(this, bannerAdContainer, "bookId:$bookId")

        // 添加返回键回调
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 0))
    }

    /**
     * A rotation or other configuration change restyles the bars and all three page views so they
     * match the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateStatusBar()
        applyWindowFlags()
        with(binding().readView) {
            curPage.refreshStyle()
            prevPage.refreshStyle()
            nextPage.refreshStyle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(null)

        // A reader already registered is told to reload when it resumes and has its chapter lock
        // cleared, since this instance now receives ReadBook's callbacks.
        ReadBook.callBack?.also { previous ->
            previous.needsIntentReload = true
            previous.hideChapterLock()
        }
        ReadBook.callBack = this
    }

    override fun onDestroy() {
        super.onDestroy()

        // Shared reading state is torn down only by the instance that still owns the callback, so
        // an older reader being destroyed cannot cancel a newer reader's loading.
        if (ReadBook.callBack === this) {
            ReadBook.callBack = null
            ReadBook.pendingChapter = null
            ReadBook.loadJob?.cancel(null)
            ReadBook.preloadScope.coroutineContext.cancelChildren()
            ReadBook.mainScope.coroutineContext.cancelChildren()

            // Each task is stopped inside its own monitor, and its book id is posted on
            // "upDownload" so listeners refresh that book's download state.
            for (entry in DownloadTaskManager.changeSourceJobMap.entries) {
                val task = entry.value
                synchronized(task) {
                    task.waitingChapters.clear()
                    // Entering and leaving task.lock straight away waits until any thread holding
                    // it lets go, before the task is marked stopped.
                    synchronized(task.lock) {
                    }
                    task.isStopped = true
                    val id = task.book.id
                    LiveEventBus.get<String>("upDownload").post(id)
                }
            }

            // Cleared after the loop so no task is removed while the map is still being iterated.
            DownloadTaskManager.changeSourceJobMap.clear()
            DownloadTaskManager.summaryCache.clear()
            DownloadTaskManager.cleanupTimestamps.clear()
        }

        // Unlike the block above, the view cleanup runs for every instance, as each owns its own
        // read view.
        val readView = binding().readView
        readView.pageDelegate?.onDestroy()
        // An empty TextPage replaces the current page's content before the view releases its
        // resources.
        readView.curPage.binding.contentTextView.setContent(TextPage())
        // 释放阅读视图资源
        readView.release()
        // Dropping the reference after destroy; the manager itself was bound to this lifecycle in
        // initView.
        bannerAdManager = null
    }

    override fun onLayoutCompleted() {

    }

    override fun onLayoutException(e: Throwable) {

    }

    /**
     * The throttle runs first, then the page is passed to the read view for display.
     */
    override fun onLayoutPageCompleted(index: Int, page: TextPage) {
        // 节流刷新
        throttleRefresh.trigger()
        // 更新书籍页面
        this.binding().readView.onLayoutPageCompleted(index, page)

    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        updateStatusBar()
    }

    /**
     * setIntent makes later handleIntent calls, from onResume and the load-error retry, read this
     * new intent rather than the one that started the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        BookPresenter.handleIntent(presenter(), intent)
    }

    override fun onPause() {
        super.onPause()

        // Paired with the registration in onResume.
        unregisterReceiver(receiver)
        applyWindowFlags()
    }

    /**
     * The intent is handed to the presenter once the activity's views have been created.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        BookPresenter.handleIntent(presenter(), intent)
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before reloading so a second resume does not reload again.
        if (needsIntentReload) {
            needsIntentReload = false
            ReadBook.callBack = this
            BookPresenter.handleIntent(presenter(), intent)
        }

        applyWindowFlags()
        // receiver.filter supplies the actions; the receiver stays registered only while the
        // activity is in the foreground.
        registerReceiver(receiver, receiver.filter)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Focus changes also happen when dialogs open and close, so the bars are restyled on each
        // one.
        applyWindowFlags()
        // Losing focus with no menu or panel open while a chapter is loading or pending cancels
        // the load job and the preload work; they start again when focus returns.
        if (!hasFocus && !isMenuVisible()) {
            if (ReadBook.loadingChapter != null || ReadBook.pendingChapter != null) {
                ReadBook.loadJob?.cancel(null)
                ReadBook.preloadScope.coroutineContext.cancelChildren()
            }
        } else if (hasFocus && ReadBook.loadJob?.isCancelled == true) {
            // Loading restarts only if a load job was cancelled, as the branch above does on focus
            // loss.
            ReadBook.loadContent(false)
        }
    }

    /**
     * 获取当前主题的背景色
     */
    fun currentBackgroundColor(): Int {
        // Maps styleSelect to a background colour: 4, 1, 2 and 3 have their own colours and any
        // other value falls back to E5E5E5.
        return when {
            ReadBookConfig.styleSelect == 4 -> ResourceCompat.getColor(this, ColorIds.core_color_4F4F4F) // 暗黑主题
            ReadBookConfig.styleSelect == 1 -> ResourceCompat.getColor(this, ColorIds.core_color_B5B09C)
            ReadBookConfig.styleSelect == 2 -> ResourceCompat.getColor(this, ColorIds.core_color_BAC5AF)
            ReadBookConfig.styleSelect == 3 -> ResourceCompat.getColor(this, ColorIds.core_color_A0AFBE)
            else -> ResourceCompat.getColor(this, ColorIds.core_color_E5E5E5) // 默认
        }
    }

    /**
     * True while the main menu is shown or menuShowCount, copied from bottomDialog, is above 0.
     */
    fun isMenuVisible(): Boolean {
        // 检查功能菜单是否可见、或者有其他菜单或者面板覆盖了
        return binding().readMenu.visibility == android.view.View.VISIBLE || menuShowCount > 0
    }

    /**
     * Clears the blurred image and its filter before hiding the overlay so no old chapter image
     * lingers under it.
     */
    fun hideChapterLock() {
        binding().ivBlurBackground.setImageDrawable(null)
        binding().ivBlurBackground.setColorFilter(null)
        gone(binding().chapterLockOverlay)
    }

    fun isPageAnimating(): Boolean = binding().readView.isAnimating

    /**
     * Only pages of pageType 1 are redrawn; other pages keep their content.
     */
    fun refreshPageIcons() {
        // 刷新类型为1的页面
        with(binding().readView) {
            if (curPage.binding.contentTextView.textPage.pageType == 1) {
                curPage.refreshContent()
            }
            if (prevPage.binding.contentTextView.textPage.pageType == 1) {
                prevPage.refreshContent()
            }
            if (nextPage.binding.contentTextView.textPage.pageType == 1) {
                nextPage.refreshContent()
            }
        }

        // 同步收藏状态到UI
        binding().readMenu.binding.toggleView.isSelected = ReadBook.book?.isFavorite == true
    }

    /**
     * Sets up edge-to-edge drawing and the status bar colour, then the navigation bar. In
     * split-screen the layout flags are left alone.
     */
    fun updateStatusBar() {
        if (!isInMultiWindowMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // 读取透明状态栏设置
        val isTransparent =
            CoroutineBuilders.getPrefBoolean(appCxt, "transparentStatusBar", true)

        // 读取状态栏颜色，默认取主题色
        val statusBarColor = if (isTransparent) {
            // The colour falls back in turn: the stored status_bar_color, then primary_color, then
            // the theme's colorPrimary, then the literal colour if the attribute cannot be read.
            val preferences = PreferenceHelper.getDefaultSharedPreferences(this)
            val themePreferences = PreferenceHelper.getDefaultSharedPreferences(this)
            var defaultColor = Color.parseColor("#455A64")
            val array = theme.obtainStyledAttributes(intArrayOf(AttrIds.colorPrimary))
            try {
                defaultColor = array.getColor(0, defaultColor)
            } catch (e: Exception) {
            } finally {
                // The typed array is recycled in finally so it is returned even when reading the
                // colour throws.
                array.recycle()
            }
            preferences.getInt("status_bar_color", themePreferences.getInt("primary_color", defaultColor))
        } else {
            val preferences = PreferenceHelper.getDefaultSharedPreferences(this)
            val themePreferences = PreferenceHelper.getDefaultSharedPreferences(this)
            var defaultColor = Color.parseColor("#37474F")
            val array = theme.obtainStyledAttributes(intArrayOf(AttrIds.colorPrimaryDark))
            try {
                defaultColor = array.getColor(0, defaultColor)
            } catch (e: Exception) {
            } finally {
                array.recycle()
            }
            preferences.getInt("status_bar_color", themePreferences.getInt("primary_color_dark", defaultColor))
        }

        // 根据状态栏颜色计算是否需要深色字体
        val shouldUseDarkText = ViewUtils2.calculateLuminance(statusBarColor) >= 0.5

        // 设置状态栏透明度
        if (isTransparent) {
            // In transparent mode the computed colour only picks the icon shade; the bar itself is
            // transparent.
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
        } else {
            @Suppress("DEPRECATION")
            window.statusBarColor = ResourceCompat.getColor(this, ColorIds.core_color_000000)
        }

        // 根据是否需要深色字体来设置状态栏图标颜色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = shouldUseDarkText

        // 更新导航栏
        updateNavigationBar()
    }

    /**
     * Shows the details cover with its loading view over the reader until
     * firstLoadChapterContentFinish hides it.
     */
    fun showBook(book: Book?) {
        visible(binding().bookDetailsLayout)
        visible(binding().bookDetailsLayout.binding.llLoadingView)
        binding().bookDetailsLayout.bindBook(book)
    }

    /**
     * Posted through the weak handler so the update runs on the main thread after pending work.
     */
    fun postUpdate() {
        handler?.post(BookReadUpdateTask(this, 0))
    }

    /**
     * The navigation bar view is shown only with a menu open, and the system bar colour follows
     * the page background or a darkened theme colour.
     */
    fun updateNavigationBar() {
        // 根据菜单显示状态更新导航栏
        with(binding().navigationBar) {
            if (isMenuVisible()) {
                visibility = android.view.View.VISIBLE
            } else {
                gone(this)
            }
        }

        // 检查菜单或者面板是否显示
        if (binding().readMenu.visibility == android.view.View.VISIBLE || menuShowCount > 0) {
            // 菜单或者面板显示时，需要根据当前主题的背景动态适配底部状态栏的颜色
            val navigationBarColor = if (
                CoroutineBuilders.getPrefBoolean(appCxt, "immNavigationBar", true)
            ) {
                // With immersive navigation, the bar takes the mean colour of the page background
                // so it blends with the page.
                ReadBookConfig.bgMeanColor
            } else {
                val preferences = PreferenceHelper.getDefaultSharedPreferences(this)
                val themePreferences = PreferenceHelper.getDefaultSharedPreferences(this)
                // Starts at 0 and keeps that if the theme's colorBackground cannot be read.
                var backgroundColor = 0
                val array = theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
                try {
                    backgroundColor = array.getColor(0, 0)
                } catch (e: Exception) {
                } finally {
                    array.recycle()
                }
                val color = preferences.getInt(
                    "navigation_bar_color",
                    themePreferences.getInt("bottomBackground", backgroundColor)
                )

                // 优化底部状态栏的显示效果
                val a = Color.alpha(color)
                // Example: a colour with alpha 0x80 and HSV value 1.0 becomes value 0.9;
                // HSVToColor returns an opaque colour, so the original alpha is shifted back into
                // the top byte.
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)

                // 略微加深颜色
                hsv[2] *= 0.9f

                (a shl 24) + (0xffffff and Color.HSVToColor(hsv))
            }

            // 设置导航栏颜色
            CoroutineBuilders.setNavigationBarColor(this, navigationBarColor)
        } else {
            // 菜单未显示时，使用背景图片的均色
            CoroutineBuilders.setNavigationBarColor(this, ReadBookConfig.bgMeanColor)
        }
    }

    fun binding() = viewBinding

    /**
     * The cast fails at runtime if the base class's view model is not a BookPresenter.
     */
    fun presenter() = mViewModel as BookPresenter

    /** Message codes of the handler: a page read, and the coin tip after a reward. */
    val progressMsgWhat = 1
    /**
     * Distinct from progressMsgWhat so the handler can tell a page read from the coin tip.
     */
    val coinMsgWhat = 2

    /** Popups open over the reader (the introduction). */
    var bottomDialog = 0

    /**
     * initListener is called from here, so event observers are added at the same time as the
     * load-failure observer.
     */
    override fun initData() {
        initListener()
        // Only a true value shows the error; false leaves the cover as it is.
        presenter().loadFailed.observe(this) { failed -> if (failed) showLoadError() }
    }

    /** The book or its chapter list could not be loaded: the cover says so, and a tap retries. */
    fun showLoadError() {
        visible(binding().bookDetailsLayout)
        val cover = binding().bookDetailsLayout.binding
        visible(cover.llLoadingView)
        gone(cover.loadingProgress)
        cover.tvLoading.text = getString(StringResourceIds.core_read_data_init_fail) + "\n" + getString(StringResourceIds.core_retry)
        // The tap listener removes itself first, so repeated taps during a retry cannot start
        // several loads at once.
        cover.llLoadingView.setOnClickListener {
            it.setOnClickListener(null)
            visible(cover.loadingProgress)
            cover.tvLoading.text = null
            BookPresenter.handleIntent(presenter(), intent)
        }
    }

    /** Redraws the pages from a background callback, on the main thread. */
    fun refreshPage() {
        // Launched in lifecycleScope, so the work is cancelled if the activity is destroyed before
        // it runs.
        lifecycleScope.launch { UpRecorderSuspendLambda(this@BookReadActivity, true).invoke(this) }
    }

    /** The book was saved again (its details or favourite): the menu and the page icons follow. */
    fun onBookChanged() {
        // A null book leaves the title empty.
        binding().readMenu.binding.tvBookTitle.text = ReadBook.book?.title
        refreshPageIcons()
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The lock is re-checked after each content update, as the chapter shown may have changed.
     */
    override fun upContent(relativePosition: Int, resetPageOffset: Boolean) {
        binding().readView.upContent(relativePosition, resetPageOffset)
        upChapterLock()
    }

    override fun upMenuView() {
        postUpdate()
    }

    /**
     * Marks the read view as fully loaded; nothing here resets it.
     */
    override fun contentLoadFinish() {
        binding().readView.isContentLoadFinish = true
    }

    override fun firstLoadChapterContentFinish() {
        gone(binding().bookDetailsLayout)
    }

    override fun showMenu() {
        binding().readMenu.showMenu()
    }

    /** Each page turned counts towards the reading reward. */
    override fun onPageChanged() {
        // The lock is checked before the page-read message is sent.
        upChapterLock()
        // Skipped when handler is null, so pages turned before initView are not counted.
        handler?.sendEmptyMessage(progressMsgWhat)
    }

    override fun onMenuShow() {
        applyWindowFlags()
    }

    override fun onMenuHide() {
        applyWindowFlags()
    }

    override fun upSystemUiVisibility() {
        // Copies the open-popup count into menuShowCount so isMenuVisible and the bar styling see
        // the popups.
        menuShowCount = bottomDialog
        applyWindowFlags()
    }

    /**
     * A VIP chapter not paid for is covered by the lock, unless the user is VIP. A tap on it
     * offers a rewarded ad, which unlocks the chapter.
     */
    fun upChapterLock() {
        // Read once; the click handler below keeps this chapter even if the user turns to another
        // one before tapping.
        val chapter = ReadBook.curTextChapter
        // Example: a locked chapter with a membership state other than NON_VIP is hidden at once,
        // as is a null chapter or one that is not locked.
        if (chapter == null || !chapter.isLocked || AdAppHelper.getVipState() != MembershipType.NON_VIP) {
            hideChapterLock()
            return
        }
        visible(binding().chapterLockOverlay)
        visible(binding().ivLockIcon)
        // Each call replaces the overlay's tap listener, so only the latest chapter's unlock offer
        // is active.
        binding().chapterLockOverlay.setOnClickListener {
            UnlockDialog.show(this, onViewAd = {
                // The rewarded ad is offered once the ad SDK is ready.
                if (AdAppHelper.sdkReadyFlag.get()) {
                    // If the SDK is not ready the dialog's ad choice does nothing; the reward
                    // callback carries the captured chapter through to onUnlockReward.
                    AdAppHelper.showRewardVideoAd(this, "bookId:${ReadBook.book?.id}") { onUnlockReward(it, chapter.chapter) }
                }
            })
        }
    }

    /** The rewarded ad's answer: a reward earned unlocks the chapter. */
    fun onUnlockReward(result: Any?, chapter: BookChapter) {
        // Any answer other than RewardResult.SUCCESS, including null, leaves the chapter locked.
        if (result == RewardResult.SUCCESS) unlockChapter(chapter)
    }

    fun unlockChapter(chapter: BookChapter) {
        // The flag is set on the shared chapter object first, so the saved row already carries it.
        chapter.isPay = true
        // The database write runs on the IO dispatcher, and the lock is hidden without waiting for
        // it to finish.
        lifecycleScope.launch(Dispatchers.IO) { getAppDb().bookChapterDao.insert(chapter) }
        hideChapterLock()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showCoinNumberAnim(activity: BookReadActivity, coin: String?) {
            // 获取UI组件
            val coinAnimView = activity.binding().tvCoinNumberAnim
            // Heights are read when this runs; a view not laid out yet has height 0 and then does
            // not move.
            coinAnimView.apply {
                text = coin
                alpha = 1f
                translationY = height.toFloat()
                visibility = android.view.View.VISIBLE
            }

            // 创建上升+渐隐动画
            val animatorSet = AnimatorSet()
            // Example: a coin label 40 px tall slides from 0 to -40 while fading out, and the new
            // label rises from 40 to 0.
            val translateOutAnim =
                ObjectAnimator.ofFloat(
                    activity.binding().tvCoinNumber,
                    "translationY",
                    0f,
                    -activity.binding().tvCoinNumber.height.toFloat()
                ).apply {
                    duration = 400
                    interpolator = DecelerateInterpolator()
                }
            val fadeOutAnim =
                ObjectAnimator.ofFloat(activity.binding().tvCoinNumber, "alpha", 1f, 0f).apply {
                    duration = 400
                    interpolator = DecelerateInterpolator()
                }

            // 创建从下方升起动画
            val translateInAnim =
                ObjectAnimator.ofFloat(coinAnimView, "translationY", coinAnimView.height.toFloat(), 0f)
                    .apply {
                        duration = 400
                        interpolator = DecelerateInterpolator()
                    }

            // 组合动画并设置结束回调
            animatorSet.apply {
                // All three animations run together for the same 400 ms, so the old count leaves
                // as the new one arrives.
                playTogether(translateOutAnim, fadeOutAnim, translateInAnim)
                addListener(CoinAnimListener(activity, coin, coinAnimView))
                start()
            }
        }
    }
}
