/*
 * Wraps a view's existing click listener so each click first runs that listener and then logs the
 * click. Views are held through weak references, so logging stops quietly once either view is
 * collected. logClickEvent builds a JSON object with a "view" entry and a "screenname" entry and
 * passes it, with the view signature and text, to BackgroundTask3 through d0.z. Every entry point
 * first checks CrashGuard and routes any throwable to CrashGuard.handleCrash instead of rethrowing
 * it.
 */
package unnamed

import android.view.View
import com.facebook.internal.d0
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONObject

class ClickTrackingListener(
    view: View?,
    rootView: View?,
    activityName: String
) : View.OnClickListener {

    val originalListener: View.OnClickListener? =
        ListenerExtractor.extract(view)
    val rootViewRef = WeakReference(rootView)
    val clickedViewRef = WeakReference(view)
    /**
     * Lowercasing comes first because replace is case-sensitive, e.g. "MainActivity" becomes
     * "mainactivity" and then "main".
     */
    val screenName = activityName.lowercase(Locale.getDefault()).replace("activity", "")

    fun logClickEvent() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            val rootView = rootViewRef.get()
            val clickedView = clickedViewRef.get()
            if (rootView == null || clickedView == null) {
                return
            }
            val viewSignature: String
            val text: String
            val params = try {
                viewSignature =
                    le5.d(
                        clickedView
                    )
                // A view with no extractable text produces no event.
                text =
                    ViewText.getText(
                        clickedView,
                        viewSignature
                    ) ?: return
                if (PredictionLogger.shouldSkip(text, viewSignature)) {
                    return
                }
                JSONObject().apply {
                    put(
                        "view",
                        le5.b(
                            rootView,
                            clickedView
                        )
                    )
                    put("screenname", screenName)
                }
            } catch (e: Exception) {
                return
            }
            // Checked again just before dispatching the background task.
            if (CrashGuard.isObjectCrashing(this)) {
                return
            }
            try {
                d0.z(
                    BackgroundTask3(
                        6,
                        params,
                        viewSignature,
                        this,
                        text
                    )
                )
            } catch (th: Throwable) {
                try {
                    CrashGuard.handleCrash(
                        this,
                        th
                    )
                } catch (e2: Exception) {
                } catch (th2: Throwable) {
                    CrashGuard.handleCrash(
                        this,
                        th2
                    )
                }
            }
        } catch (th3: Throwable) {
            CrashGuard.handleCrash(this, th3)
        }
    }

    override fun onClick(v: View) {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // The original listener runs first, so an exception from it skips logging and goes to
            // CrashGuard.
            originalListener?.onClick(v)
            logClickEvent()
        } catch (e: Throwable) {
            CrashGuard.handleCrash(this, e)
        }
    }

    companion object {

        @JvmField
        val trackedViews: HashSet<View> = HashSet()
    }
}
