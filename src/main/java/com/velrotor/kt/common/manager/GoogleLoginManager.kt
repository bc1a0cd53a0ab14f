/*
 * Runs an action only when the user is logged in, and drives a Google sign-in first when they are
 * not. checkLoginAndDo stores the action and asks UserManager to begin the login. UserManager
 * hands back an IntentSender through onLauncherReady, the launcher registered in the constructor
 * starts it, and the result returns through handleActivityResult to UserManager with a new
 * callback. onSuccess runs the stored action and clears it, while errors, a non-OK result or
 * destruction of the owning activity only clear it. The manager listens to application-wide
 * activity lifecycle callbacks until its own activity is destroyed.
 */
package com.velrotor.kt.common.manager

import android.app.Activity
import android.app.Application
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.utils.taost.ToastUtils

/**
 * Google登录管理器
 *
 * 功能：
 * - 自动管理ActivityResultLauncher
 * - 检查登录状态并执行待执行的操作
 * - 处理登录返回结果
 * - 处理Activity生命周期
 * - 自动管理LoadingDialog
 *
 * 使用示例：
 * ```kotlin
 * val loginManager = GoogleLoginManager(activity)
 * loginManager.checkLoginAndDo {
 *     // 执行需要登录后才执行的操作
 * }
 * ```
 */
class GoogleLoginManager : Application.ActivityLifecycleCallbacks {
    val activity: ComponentActivity
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Holds at most one action; calling checkLoginAndDo again before a login finishes replaces it.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * 构造函数 - 从Activity创建
     *
     * @param activity 当前的ComponentActivity
     */
    constructor(activity: ComponentActivity) {
        this.activity = activity
        // Under the Activity Result API, registration must happen before the activity reaches
        // STARTED, so this constructor belongs in onCreate or field initialisation.
        this.intentSenderLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            handleActivityResult(this, result)
        }
        this.activity.application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 构造函数 - 从Fragment创建
     *
     * @param fragment Fragment实例
     */
    constructor(fragment: Fragment) {
        // requireActivity throws if the fragment is detached. The launcher is registered on the
        // fragment, so results are delivered through the fragment's lifecycle.
        this.activity = fragment.requireActivity() as ComponentActivity
        this.intentSenderLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            handleActivityResult(this, result)
        }
        this.activity.application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 检查登录状态，如果未登录则启动Google登录流程
     *
     * @param action 登录成功后执行的回调
     */
    fun checkLoginAndDo(action: () -> Unit) {
        // A logged-in user gets the action run synchronously, with no dialog.
        if (UserManager.instance.isLogin()) {
            // 已登录，直接执行回调
            action()
            return
        }

        // 未登录，显示loading并启动Google登录流程
        LoadingDialog.show(activity)
        // The action is stored before the login starts so that any callback instance can reach it.
        pendingAction = action
        UserManager.instance.startGoogleLogin(activity, activity, googleLoginCallback)
    }

    /**
     * 登录回调，每次访问创建新实例
     */
    private val googleLoginCallback: UserManager.GoogleLoginCallback
        get() = object : UserManager.GoogleLoginCallback {
            override fun startFireBaseAuth() {
                LoadingDialog.show(activity)
            }

            override fun onSuccess(userInfo: UserInfo) {
                // The action is cleared after it runs, so it runs once per successful login.
                pendingAction?.invoke()
                pendingAction = null
                LoadingDialog.dismiss()
            }

            override fun onError(error: Throwable) {
                ToastUtils.show(activity.resources.getString(R.string.core_task_fail))
                pendingAction = null
                LoadingDialog.dismiss()
            }

            override fun onLauncherReady(intentSender: IntentSender) {
                // The loading dialog is dismissed because the sign-in UI takes over. If the launch
                // throws, the action is dropped without a toast.
                LoadingDialog.dismiss()
                try {
                    val request = IntentSenderRequest.Builder(intentSender).build()
                    intentSenderLauncher.launch(request)
                } catch (e: Exception) {
                    pendingAction = null
                }
            }
        }

    /**
     * 处理登录返回结果
     *
     * 从ActivityResultLauncher的回调中调用
     *
     * @param manager GoogleLoginManager实例
     * @param result Activity result
     */
    private fun handleActivityResult(manager: GoogleLoginManager, result: ActivityResult) {
        // Any non-OK code, including a user cancel, drops the action silently; the dialog was
        // already dismissed in onLauncherReady.
        if (result.resultCode == Activity.RESULT_OK) {
            UserManager.instance.handleGoogleLoginResult(
                result.data,
                manager.googleLoginCallback
            )
        } else {
            manager.pendingAction = null
        }
    }

    // Activity生命周期回调
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(destroyedActivity: Activity) {
        // This fires for every activity in the application, so only this manager's own activity
        // drops the pending action and releases the callbacks.
        if (destroyedActivity !== activity) return
        pendingAction = null
        // After this point no further lifecycle events reach this manager.
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }
}
