/*
 * Watches focus changes across an activity and, whenever an EditText gains or loses focus, reads
 * its text on the main thread and tests it against the TextRule set. A rule fits when its regex,
 * if it has one, matches the text, and its keywords appear among the view's indicators or among
 * the texts from ViewTextMatcher.collectDescendantTexts. Each fitting rule passes its type, the
 * text and a shared map to normalizeParameter. The map then goes to com.facebook.appevents.j_2.g.
 * Every entry point first checks GuardedRunner.isDisabled, and any Throwable is caught and passed
 * to GuardedRunner.handleThrowable.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class FocusEventListener(activity: Activity) : ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Holds the trimmed, lower-cased texts already handled. Each text is processed only the first
     * time this listener sees it, and nothing here ever clears the set.
     */
    private val seenTexts = LinkedHashSet<String>()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Held weakly so that this listener alone does not keep the activity from being collected.
     */
    private val activityRef = WeakReference<Activity>(activity)
    private val initialized = AtomicBoolean(false)

    /**
     * Both the view losing focus and the view gaining it are examined, so a field is read when the
     * user leaves it as well as when they enter it.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (GuardedRunner.isDisabled(this)) return
        try {
            oldFocus?.let { onFocusView(it) }
            newFocus?.let { onFocusView(it) }
        } catch (e: Throwable) {
            GuardedRunner.handleThrowable(this, e)
        }
    }

    fun onFocusView(view: View) {
        if (GuardedRunner.isDisabled(this)) return
        try {
            val task = Runnable {
                if (view is EditText) {
                    matchTextRules(view)
                }
            }
            // runs the task directly on the main thread, posts it otherwise
            if (!GuardedRunner.isDisabled(this)) {
                try {
                    // Views must be touched on the UI thread. A call already on the main thread
                    // runs the task at once, and calls from other threads queue it on the main
                    // looper.
                    if (Thread.currentThread() === Looper.getMainLooper().thread) {
                        task.run()
                    } else {
                        mainHandler.post(task)
                    }
                } catch (e: Throwable) {
                    GuardedRunner.handleThrowable(this, e)
                }
            }
        } catch (e: Throwable) {
            GuardedRunner.handleThrowable(this, e)
        }
    }

    fun matchTextRules(view: View) {
        if (GuardedRunner.isDisabled(this)) return
        try {
            val text = (view as EditText).text.toString().trim().lowercase(Locale.getDefault())
            // The text is marked as seen before any rule runs, so a text that matches no rule is
            // still never tried again.
            if (text.isEmpty() || seenTexts.contains(text) || text.length > 100) return

            seenTexts.add(text)

            val map = HashMap<String, String>()

            val viewIndicators = ViewTextMatcher.collectViewIndicators(view)

            // The rules are copied into a HashSet, so their order is unspecified and equal rules
            // run once.
            val rules = HashSet(TextRule.getRules())

            // Descendant texts are gathered lazily, at most once per call, and only when a rule's
            // keywords miss the view's own indicators.
            var descendantTexts: List<String>? = null

            for (rule in rules) {
                // For rules of type r2, everything but digits and dots is removed before matching.
                // For example, "(555) 12.3" becomes "55512.3", and that stripped text is also what
                // gets stored.
                val normalizedText = if ("r2" == rule.type()) text.replace("[^\\d.]".toRegex(), "") else text
                val pattern = if (GuardedRunner.isDisabled(rule)) null else rule.pattern
                // A rule with an empty pattern skips the regex test and goes straight to the
                // keyword checks. Otherwise the whole normalized text must match the pattern.
                if (pattern!!.isNotEmpty()) {
                    val matchPattern = if (GuardedRunner.isDisabled(rule)) null else rule.pattern
                    var matched = false
                    // If regex matching is disabled or throws, matched stays false and the rule is
                    // skipped.
                    if (!GuardedRunner.isDisabled(ViewTextMatcher::class.java)) {
                        try {
                            matched = Regex(matchPattern!!).matches(normalizedText)
                        } catch (e: Throwable) {
                            GuardedRunner.handleThrowable(ViewTextMatcher::class.java, e)
                        }
                    }
                    if (!matched) continue
                }
                val keywords = rule.keywords()
                // When the view's own indicators match, the rule is applied and the descendant
                // search is skipped for that rule.
                if (ViewTextMatcher.matchesKeywords(viewIndicators, keywords)) {
                    ViewTextMatcher.normalizeParameter(rule.type(), normalizedText, map)
                    continue
                }

                if (descendantTexts == null) {
                    descendantTexts = ViewTextMatcher.collectDescendantTexts(view)
                }
                if (ViewTextMatcher.matchesKeywords(descendantTexts, keywords)) {
                    ViewTextMatcher.normalizeParameter(rule.type(), normalizedText, map)
                    continue
                }
            }

            // Called once for every new text, even when no rule filled the map.
            com.facebook.appevents.j_2.g(map)
        } catch (e: Throwable) {
            GuardedRunner.handleThrowable(this, e)
        }
    }

    companion object {
        @JvmField
        val eventMap = HashMap<String, String>()
    }
}
