/*
 * Tracks the app's activities through lifecycle callbacks once init registers this object with the
 * Application, and offers lookups and finishing by class or simple name. onActivityCreated adds
 * only BaseVmActivity instances to the shared list and onActivityDestroyed removes them.
 * topActivity, resumedActivity and pauseActivityName follow the resume, pause, stop and destroy
 * events. The finishing methods call finish and drop the entry at once, so the list shrinks before
 * the matching destroy callback arrives. onActivitySaveInstanceState logs how large each
 * saved-state Bundle is and reports oversized ones to analytics.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.firebase.AnalyticsManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import unnamed.BaseVmActivity
import com.velrotor.kt.core.utils.log.LogUtils
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Kept in creation order, oldest first. The copy-on-write list lets the finish loops below
     * remove entries while iterating, because each loop walks a snapshot taken when it started.
     */
    private val activities = CopyOnWriteArrayList<Activity>()
    /**
     * Set by init. resetApp dereferences it with !!, so calling resetApp before init throws a
     * NullPointerException.
     */
    var application: Application? = null

    var topActivity: Activity? = null // 用于跟踪最顶部且用户可交互的页面

    // 使用 Parcel 测量 Bundle 的大小
    fun measureBundleSize(bundle: Bundle): Int {
        // Writing the Bundle into a Parcel and reading dataSize gives its flattened byte count;
        // recycle returns the Parcel to the pool once the number is taken.
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        val size = parcel.dataSize()
        parcel.recycle()
        return size
    }


    fun activitySize(): Int = activities.size


    /**
     * Cleared on stop only if the stopped activity is this one. For example, when A is open and B
     * starts, the order is A pause, B resume (resumedActivity = B), then A stop, which leaves B in
     * place.
     */
    var resumedActivity: Activity? = null

    /**
     * 关闭所有Activity，并退出应用程序
     */
    fun exit() {
        try {
            finishAllActivities()
            // The process is killed right after the finish requests, and an exception from either
            // step is only printed.
            android.os.Process.killProcess(android.os.Process.myPid())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes only the first tracked activity whose exact class matches, then returns. A null
     * class does nothing, and subclasses don't match because javaClass is compared by equality.
     */
    fun finishActivity(c: Class<out Activity>?) {
        c?.let {
            for (activity in activities) {
                if (activity.javaClass == c) {
                    activity.finish()
                    activities.remove(activity)
                    return
                }
            }
        }
    }

    /**
     * Unlike the class version, this finishes every tracked activity with this simple name that is
     * not already finishing, so two stacked instances of one screen both close. An empty name does
     * nothing.
     */
    fun finishActivity(tClassName: String) {
        if (!TextUtils.isEmpty(tClassName)) {
            for (activity in activities) {
                if (activity != null && !activity.isFinishing && activity.javaClass.simpleName == tClassName) {
                    activity.finish()
                    activities.remove(activity)
                }
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    fun finishAllActivities() {
        // Passing null makes the vararg array hold a single null element, which no activity class
        // equals, so nothing is skipped.
        finishAllActivities(null)
    }

    /**
     * Finishes every tracked activity that isn't already finishing, except those whose exact class
     * appears in classArray. For example, passing one class leaves its instances open and still in
     * the list.
     */
    fun finishAllActivities(vararg classArray: Class<out Activity>?) {
        for (activity in activities) {
            if (activity != null && !activity.isFinishing) {
                var isNeedSkip = false
                classArray.forEach {
                    if (activity.javaClass == it) {
                        isNeedSkip = true
                    }
                }
                if (isNeedSkip) {
                    continue
                }
                activity.finish()
                activities.remove(activity)
            }
        }
    }

    /**
     * Returns the oldest matching entry because the list is in creation order; activities that are
     * already finishing are ignored.
     */
    fun getActivityByName(tClassName: String): Activity? {
        if (TextUtils.isEmpty(tClassName)) {
            return null
        }
        for (activity in activities) {
            if (activity != null && !activity.isFinishing && activity.javaClass.simpleName == tClassName) {
                return activity
            }
        }
        return null
    }

    /**
     * With activities [A, B, C] the index is 3 - 2 = 1, which returns B, the entry just below the
     * newest tracked activity.
     */
    fun getBtActivity(): Activity? {
        // 倒数第二个页面，不足两个时没有
        val size = activities.size < 2
        if (size) {
            return null
        } else {
            val lastIndex: Int = activities.size - 2
            return activities[lastIndex]
        }
    }

    fun getLastActivity(): Activity? {
        val size = activities.isEmpty()
        if (size) {
            return null
        } else {
            val lastIndex: Int = activities.size - 1
            return activities[lastIndex]
        }
    }

    /**
     * Matches the exact class only. Unlike getActivityByName, it also counts activities that are
     * finishing but not yet destroyed.
     */
    fun hasActivity(activityClass: Class<*>): Boolean {
        for (activity in activities) {
            if (activity.javaClass == activityClass) {
                return true
            }
        }
        return false
    }

    fun hasActivity(tClassName: String): Boolean {
        if (TextUtils.isEmpty(tClassName)) {
            return false
        }
        for (activity in activities) {
            if (activity.javaClass.simpleName == tClassName) {
                return true
            }
        }
        return false
    }

    fun init(application: Application?) {
        this.application = application
        // Registering here is what drives every callback below; without init the list stays empty.
        application?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.i(
            TAG,
            "onCreate: ${activity.javaClass.simpleName}"
        )
        // Activities of other types are logged but never tracked, so the lookups and finish
        // methods cannot see them.
        if (activity is BaseVmActivity<*, *>) {// 如果是基类，继续操作
            activities.add(activity)
            topActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.i(
            TAG,
            "onStart: ${activity.javaClass.simpleName}"
        )
    }

    var pauseActivityName: String? = null

    override fun onActivityResumed(activity: Activity) {
        LogUtils.i(
            TAG,
            "onResume: ${activity.javaClass.simpleName}"
        )
        if (activity is BaseVmActivity<*, *>) { // 判断是否是BaseVmActivity的子类
            topActivity = activity
            resumedActivity = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.i(
            TAG,
            "onPause: ${activity.javaClass.simpleName}"
        )
        // Recorded for every activity, tracked or not, and never cleared.
        pauseActivityName = activity.javaClass.simpleName
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.i(
            TAG,
            "onStop: ${activity.javaClass.simpleName}"
        )
        if (resumedActivity == activity) {
            resumedActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtils.i("onSaveInstanceState", activity.javaClass.simpleName)
        try {

            val sizeInBytes = measureBundleSize(outState)
            LogUtils.w("StateMonitor", "【${activity.localClassName}】状态大小: $sizeInBytes bytes")

            val keys = outState.keySet()
            for (key in keys) {
                val value = outState.get(key)
                // Each value is measured alone in a one-entry Bundle. Values that aren't
                // Serializable are stored as null, so their log line shows only the key's
                // overhead, not their real size.
                val singleBundle = Bundle().apply {
                    putSerializable(key, if (value is Serializable) value else null)
                }
                val size = measureBundleSize(singleBundle)
                LogUtils.w("StateMonitor", "   key=$key  size=$size bytes  type=${value?.javaClass?.simpleName}")
            }

            LogUtils.w("StateMonitor", "--------------------------------------------------------------------------------")



            // Only totals above 400,000 bytes are reported, while smaller ones are just logged.
            // Any exception during measuring or reporting is printed, and the state save goes
            // ahead.
            if (sizeInBytes > 400_000) {
                val params = Bundle().apply {
                    putString("activity_name", activity.localClassName)
                    putInt("bundle_size", sizeInBytes)
                    putString("device_model", Build.MODEL)
                    putString("os_version", Build.VERSION.RELEASE)
                }
                AnalyticsManager.getInstance().logEvent("large_state_bundle", params)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.i(
            TAG,
            "onDestroy: ${activity.javaClass.simpleName}"
        )
        activities.remove(activity)
        // topActivity is not moved back to an earlier activity, so it stays null until another
        // tracked activity is created or resumed.
        if (topActivity == activity) {
            topActivity = null
        }
    }

    fun resetApp() {
        finishAllActivities()

        val packageManager = application!!.packageManager
        val restartIntent = packageManager.getLaunchIntentForPackage(application!!.packageName)
        // NEW_TASK is required when an activity is started from a non-activity Context such as the
        // Application.
        restartIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        application?.startActivity(restartIntent)
    }

    companion object {
        private const val TAG = "ActivityManager"
        @SuppressLint("StaticFieldLeak")
        @JvmField
        @Volatile
        var instance: ActivityManager? = null


        fun getInstance(): ActivityManager {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from creating two instances.
            // @Volatile makes the write visible to other threads.
            if (instance == null) {
                synchronized(ActivityManager::class.java) {
                    if (instance == null) {
                        instance = ActivityManager()
                    }
                }
            }
            return instance!!
        }
    }
}
