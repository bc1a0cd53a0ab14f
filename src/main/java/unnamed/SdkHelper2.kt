/*
 * Several unrelated helpers sit behind one class with five interfaces: a KeyFactory lookup, a GIF
 * encoder that writes a drawable's bytes to a file, and lazy access to a shared codeless matcher.
 * The companion holds two eager instances and a lazily built singleton. It also refreshes a
 * preference-stamped config at most once per day on a throwaway thread, builds a Bundle from
 * request parameters, and tracks a single loading dialog. The matcher and tracker code share
 * static state in ch0.g and tw6.a, which is touched here inside synchronized blocks.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Collections
import java.util.concurrent.Executors

class SdkHelper2 : yi1, cl4, ci2, wv0, j07 {
    /**
     * With a null provider, the default provider lookup is used; otherwise the algorithm must
     * exist in that provider, or NoSuchAlgorithmException is thrown.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun d(algorithm: String, provider: Provider?): Any {
        return if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
    }

    @Synchronized
    fun getCodelessMatcher(): ch0 {
        var codelessMatcher: ch0? = null
        // Each access to ch0.g is skipped while dv0.b reports ch0 as flagged; any Throwable is
        // passed to dv0.a instead of being rethrown.
        if (!dv0.b(ch0::class.java)) {
            try {
                codelessMatcher = ch0.g
            } catch (e: Throwable) {
                dv0.a(ch0::class.java, e)
            }
        }
        // 避免重复创建一个匹配器
        if (codelessMatcher == null) {
            // Only created when no matcher was read, so an existing ch0.g is reused across calls.
            val createdMatcher = ch0(0)
            if (!dv0.b(ch0::class.java)) {
                try {
                    ch0.g = createdMatcher
                } catch (e: Throwable) {
                    dv0.a(ch0::class.java, e)
                }
            }
        }
        // Reads the static field again rather than using createdMatcher, so the stored instance is
        // what gets returned.
        var result: ch0? = null
        if (!dv0.b(ch0::class.java)) {
            try {
                result = ch0.g
            } catch (e: Throwable) {
                dv0.a(ch0::class.java, e)
            }
        }
        // If dv0.b blocked every access, result stays null and this throws, even though a matcher
        // may have been created.
        return result
            ?: throw NullPointerException("null cannot be cast to non-null type com.facebook.appevents.codeless.CodelessMatcher")
    }

    fun initTracker(context: Context, rw: rw6?, e: e07?) {
        // Locks on the tw6 class so that the lookup and the insert into the shared tw6.a map
        // happen as one step per rw.wie() key.
        synchronized(tw6::class.java) {
            if (rw != null) {
                val trackers = tw6.a
                var tracker = trackers[rw.wie()] as u17?
                if (tracker == null) {
                    tracker = u17(context, rw)
                    trackers[rw.wie()] = tracker
                    rw.lt()
                    rw.wie()
                }
                tracker.c(e)
                rw.lt()
                rw.wie()
            }
        }
        // After the tracker work, and outside the lock, a non-null s22.i is cast to sd6 and its
        // a() is called.
        val baseProgressAnimator = s22.i
        if (baseProgressAnimator != null) {
            (baseProgressAnimator as sd6).a()
        }
    }

    /**
     * source must be a wk4 holding an h22 drawable; any other type fails the cast with
     * ClassCastException before the try.
     */
    override fun i(source: Any?, file: File, options: cr3): Boolean {
        val drawable = (source as wk4).get() as h22
        return try {
            // asReadOnlyBuffer shares the bytes but has its own position, so writing the file does
            // not move the drawable's buffer.
            d70.d(
                (drawable.a.b as o22).a_4.d.asReadOnlyBuffer(), file
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun j(options: cr3): ci1 {
        return ci1.SOURCE
    }

    companion object {
        /**
         * Two separate instances created when the companion loads, unrelated to the lazily built
         * one below.
         */
        val primary = SdkHelper2()
        val secondary = SdkHelper2()
        private var instance: SdkHelper2? = null
        fun refreshExpiredConfig() {
            // Pref "b" holds a millisecond timestamp; 86400000 ms is 24 hours. A missing value
            // reads as -1, so the gap is huge and the refresh runs; abs() also triggers it for a
            // stamp more than a day in the future.
            if (SdkRuntime.application != null && Math.abs(
                    SdkPreferences.getInstance().preferences.getLong("b", -1L) - System.currentTimeMillis()
                ) > 86400000L
            ) {
                if (SdkRuntime.application != null) {
                    // Each call creates a new single-thread executor, shut down after its task is queued.
                    val executor = Executors.newSingleThreadExecutor()
                    executor.execute(BackgroundTask(22))
                    executor.shutdown()
                }
            }
        }

        fun getInstance(): SdkHelper2? {
            // Double-checked creation; the second null check inside the lock stops two threads
            // from each building an instance.
            if (instance == null) { // Check outside synchronization
                synchronized(SdkHelper2::class.java) {
                    if (instance == null) {
                        instance = SdkHelper2()
                    }
                }
            }
            return instance
        }

        fun clearDialogReference() {
            // The dialog is held weakly, so it may already be collected; it is dismissed only if
            // still reachable.
            val weakReference: Reference<*>? = LoadingDialog.currentDialog
            if (weakReference != null) {
                val dialog = weakReference.get() as LoadingDialog?
                if (dialog != null) {
                    LoadingDialog.dismissSafely(dialog)
                }
            }
        }

        fun buildBundleFromParameters(request: fk1, rootView: View, hostView: View): Bundle {
            val bundle = Bundle()
            val parameters: List<eu3> = request.c
            if (parameters != null) {
                for (param in Collections.unmodifiableList(parameters)) {
                    val value = param.b
                    val key = param.a
                    // A non-empty b is used directly. Otherwise the value is read from views found
                    // by following path c, and with an empty c the key is left out.
                    if (value == null || value.length <= 0) {
                        if (param.c.size > 0) {
                            val infos: List<ah0> =
                                if (param.d == "relative") {
                                    val className = hostView.javaClass.simpleName
                                    eo.l(
                                        hostView,
                                        param.c,
                                        0,
                                        -1,
                                        className
                                    )
                                } else {
                                    val className = rootView.javaClass.simpleName
                                    eo.l(rootView, param.c, 0, -1, className)
                                }
                            run {
                                // Uses the first matched view whose o16.i text is non-empty.
                                // Example: infos with texts "", "Buy" and "Add" store "Buy".
                                for (info in infos) {
                                    if (info.a() == null) {
                                        continue
                                    }
                                    val data: String = o16.i(info.a())
                                    if (data.length > 0) {
                                        bundle.putString(key, data)
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        bundle.putString(key, param.b)
                    }
                }
            }
            return bundle
        }

        fun showTitledDialog(context: Context, title: String?): LoadingDialog {
            // Dismisses any previously tracked dialog first, so only the new one stays visible; a
            // null title becomes an empty string.
            clearDialogReference()
            val holder = MultiTypeHolder(context)
            holder.title = title ?: ""
            val dialog = LoadingDialog(context, holder)
            dialog.show()
            return dialog
        }
    }
}
