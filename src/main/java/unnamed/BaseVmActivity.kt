/*
 * Base activity that fits a generic ViewBinding and ViewModel into a fixed creation order, and
 * forces the chosen app language into the context before anything is inflated. attachBaseContext
 * swaps in a locale-specific context first. onCreate then registers the install result launcher,
 * inflates the VB binding, pads for system bars and obtains the view model. Only after that does
 * it call the subclass hooks initView, initData and observeLoadingChange, in that order. The
 * launcher's callback reports cancelled or failed installs through UpdateManager's download flow,
 * and showUpdateDownloadedSnackbar offers a restart once an update is ready.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.activity.BaseActivity
import com.velrotor.kt.core.mvvm.ext.getVmClazz
import com.velrotor.kt.core.mvvm.ext.inflateWithGeneric
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.obnotra.velrotor.read.activity.BookReadActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Subclasses choose VM and VB; onCreate passes this activity to inflateWithGeneric and getVmClazz
 * to obtain the matching binding and view model class.
 */
abstract class BaseVmActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity() {

    /**
     * Created in onCreate and set back to null in onDestroy, so any caller outside that window
     * must handle null; the result codes of requests it launches drive the install handling in
     * onCreate.
     */
    var resultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Typed as BaseViewModel rather than VM, so a subclass casts it to reach its own members; it
     * is assigned in onCreate before initView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: BaseViewModel

    /**
     * Assigned during onCreate before mViewModel and before any subclass hook, so initView and
     * later code can use it.
     */
    lateinit var viewBinding: VB

    /**
     * Final, so every subclass gets the same locale handling; it has to run here because resources
     * loaded later read from the context passed to super. Example: a stored language of "id" or
     * "in" both yield language "in" with region "ID", and an unrecognised code such as "xx" falls
     * to the else branch and yields English.
     */
    final override fun attachBaseContext(newBase: Context) {
        //语言设置
        val language = LanguageManager.getInstance().getCurrentLanguage()
        LogUtil2.logDebug("updateContext", language)
        // Several branches accept two or three codes for one language (he/iw, tl/fil, nn/no/nb)
        // and collapse them to the single code handed to Locale.Builder.
        val locale =
            when (language) {
                "en" -> Locale.ENGLISH
                "fr" -> Locale.FRENCH
                "ko" -> Locale.KOREAN
                "it" -> Locale.ITALIAN

                "ja" -> Locale.JAPANESE
                "de" -> Locale.GERMAN
                "zh" -> Locale.SIMPLIFIED_CHINESE
                "zh-tw" -> Locale.Builder().setLanguage("zh").setRegion("TW").build()
                "th" -> Locale.Builder().setLanguage("th").build()
                "vi" -> Locale.Builder().setLanguage("vi").build()
                "id", "in" -> Locale.Builder().setLanguage("in").setRegion("ID").build()
                "ms" -> Locale.Builder().setLanguage("ms").build()
                "tl", "fil" -> Locale.Builder().setLanguage("fil").build()
                "es" -> Locale.Builder().setLanguage("es").build()
                "ar" -> Locale.Builder().setLanguage("ar").build()
                "ru" -> Locale.Builder().setLanguage("ru").build()
                "pt" -> Locale.Builder().setLanguage("pt").build()

                "nl" -> Locale.Builder().setLanguage("nl").build()
                "pl" -> Locale.Builder().setLanguage("pl").build()
                "sv" -> Locale.Builder().setLanguage("sv").build()
                "da" -> Locale.Builder().setLanguage("da").build()
                "fi" -> Locale.Builder().setLanguage("fi").build()
                "cs" -> Locale.Builder().setLanguage("cs").build()
                "sk" -> Locale.Builder().setLanguage("sk").build()
                "hu" -> Locale.Builder().setLanguage("hu").build()
                "hr" -> Locale.Builder().setLanguage("hr").build()

                "he", "iw" -> Locale.Builder().setLanguage("iw").build()
                "nn", "no", "nb" -> Locale.Builder().setLanguage("nb").build()
                "el" -> Locale.Builder().setLanguage("el").build()
                "ga" -> Locale.Builder().setLanguage("ga").build()
                "mi" -> Locale.Builder().setLanguage("mi").build()

                else -> Locale.ENGLISH//默认使用英语
            }

        // Set the default locale
        Locale.setDefault(locale)

        // Update resource configuration
        val configuration = newBase.resources.configuration

         // Locale.setDefault above changes the default for the whole process, not just this
         // activity; setLocale writes into the base context's own configuration object before a
         // new context is derived from it.
         configuration.setLocale(locale)

        // Re-create the context based on the new configuration
        val newContext = newBase.createConfigurationContext(configuration)

        // Passing the derived context instead of newBase is what makes strings and layouts in this
        // activity resolve against the chosen locale.
        super.attachBaseContext(newContext)
    }


     /**
      * Subclass hooks that onCreate calls as initView and then initData; initView receives either
      * the system's saved state or a copy restored from the intent.
      */
     abstract fun initView(savedInstanceState: Bundle?)

     abstract fun initListener()

     abstract fun initData()

     /**
      * Log tag used when showing the update snackbar fails.
      */
     val tag = "BaseVmActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks every subclass to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 保护性恢复机制
        var restoredState = savedInstanceState
        // The intent's SAVE_INSTANCE_BUNDLE extra is used only when the system supplies no saved
        // state, so real saved state always wins; it is copied into a fresh Bundle so changes made
        // in initView do not land in the intent's bundle.
        if (savedInstanceState == null && intent != null) {
            val savedBundle = intent.getBundleExtra("SAVE_INSTANCE_BUNDLE")
            if (savedBundle != null) {
                restoredState = Bundle().apply { putAll(savedBundle) }
            }
        }
         // Registered in onCreate because the Activity Result API requires launchers to be
         // registered before the activity reaches STARTED.
         resultLauncher = registerForActivityResult(
            // 使用安装结果契约
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            val resultCode = result.resultCode
            // 检查结果码是否成功 RESULT_OK
            LogUtil2.logDebug(
                BaseVmActivity::class.java.simpleName,
                "Install result received =$resultCode"
            )


            // RESULT_CANCELED, and RESULT_FIRST_USER on API 26 and above, both emit PERCENT_LINEAR
            // to downloadPercentFlow, but only when a network is present; RESULT_OK clears the
            // stored updated in-app file, and any other code does nothing.
            if (resultCode == Activity.RESULT_CANCELED) {
                // 安装被用户取消
                if (NetworkUtil.hasNetwork()) {
                    // emit is a suspending call, so it runs in a new main-thread coroutine scope
                    // rather than directly in this callback.
                    MainScope()
                        .launch {
                            UpdateManager.downloadPercentFlow.emit(UpdateManager.PERCENT_LINEAR)
                        }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // 安装成功
                AppStateManager.getInstance().setUpdatedInAppFile(null)

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && resultCode == Activity.RESULT_FIRST_USER) {
                // 安装失败
                if (NetworkUtil.hasNetwork()) {
                    MainScope()
                        .launch {
                            UpdateManager.downloadPercentFlow.emit(UpdateManager.PERCENT_LINEAR)
                        }
                }
            }
        }

        val activity = this
        activity.viewBinding = activity.inflateWithGeneric(activity.layoutInflater)
        val rootView = activity.viewBinding.root
        // When the binding has a root it becomes the content view; BookReadActivity gets no inset
        // listener, while every other subclass has its root padded for the system bars.
        if(rootView != null) {
            setContentView(rootView)
            when(this) {
                is BookReadActivity -> {

                }
                else -> {
                    // 按系统栏设置内边距
                    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // Each inset dispatch replaces all four paddings with the current bar
                        // sizes, e.g. a 24px status bar and 48px navigation bar give top 24 and
                        // bottom 48; returning insets unconsumed lets child views still see them.
                        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                        insets
                    }
                }
            }

        } else {
            setContentView(0)
        }

        // A ViewModelProvider scoped to this activity returns the same instance when the activity
        // is recreated after a configuration change.
        val vmClazz: Class<BaseViewModel> = getVmClazz(this)
        mViewModel = ViewModelProvider(this)[vmClazz]

        // The order matters: binding and view model are ready before initView, and
        // observeLoadingChange attaches its observers only after initData has run.
        initView(restoredState)
        initData()
        observeLoadingChange()

        // Set content background color
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // Runs after all subclass setup, so the android.R.id.content container gets this
        // background whatever initView changed.
        contentView?.setBackgroundColor(ContextCompat.getColor(this, R.color.core_color_171717))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the launcher reference so the result handling cannot be reached through this field
        // after destruction.
        resultLauncher = null
    }

    override fun onResume() {
        super.onResume()
        // The language is pushed on every resume, so a change made on another screen applies on
        // return.
        // JOWOSdk is not in the build yet; it joins with the JOWO drama source.
        // JOWOSdk.setContentLanguage(LanguageManager.getInstance().getCurrentLanguage())
    }

    // 添加底部Snackbar提示下载完成
    fun showUpdateDownloadedSnackbar() {
        // Any exception here, including the casts and the non-null assertion below, is caught and
        // logged under tag, so a failure only means no snackbar appears.
        try {
            // Returns early so no snackbar is attached to a window that is being torn down.
            if (isFinishing || isDestroyed) return
            
            val rootView = findViewById<View>(android.R.id.content)!!
            // 创建Snackbar（不自动消失）
            val snackbar = Snackbar.make(
                rootView,
                rootView.resources.getText(R.string.core_update_downloaded),
                -2
            )
            
            // 手动添加Action按钮
            val snackbarLayout = snackbar.view as ViewGroup
            
            // 添加重启按钮
            val restartText = snackbar.context.getText(R.string.core_restart)
                    // The action button is reached by casting the snackbar's first child to
                    // SnackbarContentLayout; the restart action is shown only when core_restart is
                    // non-empty, and otherwise it is hidden with its listener cleared.
                    val actionView = (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
                    if (!TextUtils.isEmpty(restartText)) {
                        actionView.visibility = View.VISIBLE
                        actionView.text = restartText
                        // Asks AppStateManager to restart the app, then dismisses the indefinite
                        // snackbar.
                        actionView.setOnClickListener { view ->
                            AppStateManager.getInstance().restartApp()
                            snackbar.dismiss()
                        }
                    } else {
                        actionView.visibility = View.GONE
                        actionView.setOnClickListener(null)
                    }
            
            // 设置文本颜色
            val textColor = resources.getColor(R.color.core_color_FFFFFF)
            // The action view is fetched again the same way and tinted with core_color_FFFFFF
            // whether it is shown or hidden.
            val actionViewText = (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
            actionViewText.setTextColor(textColor)
            
            // 显示Snackbar
            snackbar.show()
        } catch (e: Exception) {
            LogUtil2.logError(tag, "显示更新完成提示失败: ${e.message}")
        }
    }


    /**
     * Open so subclasses can override it; observe(this) binds both observers to this activity's
     * lifecycle, so they receive nothing once it is destroyed.
     */
    open fun observeLoadingChange() {
        //loading框
        mViewModel.loadingChange.showDialog.observe(this) {
        }
        //隐藏
        mViewModel.loadingChange.hideDialog.observe(this) {
        }
    }


    /**
     * Each subclass decides how to show a short text message.
     */
    abstract fun showToast(text: String)

    companion object {

        const val DEFAULT_VALUE = 0
    }

}
