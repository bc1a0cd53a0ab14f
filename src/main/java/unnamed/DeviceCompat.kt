/*
 * Groups thin pass-through calls to Android framework APIs behind one object. Each method forwards
 * to a single platform getter or setter, and none keeps state, so the calls need no particular
 * order.
 */
package unnamed

import android.app.Application
import android.app.Notification
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.PrecomputedText
import android.view.DisplayCutout
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.Executor

object DeviceCompat {
    fun createAsyncHandler(looper: Looper): Handler {
        // Handler.createAsync marks each message the handler posts as asynchronous, so
        // synchronization barriers on the looper do not hold it back.
        return Handler.createAsync(looper)
    }

    fun createAsyncHandlerCompat(looper: Looper): Handler {
        return Handler.createAsync(looper)
    }

    /**
     * Returns the ten digit strings for the symbols' locale, starting with zero.
     */
    fun getDigitStrings(symbols: DecimalFormatSymbols): Array<String> {
        return symbols.digitStrings
    }

    /**
     * The long version code holds the major version in its high 32 bits and versionCode in its low
     * bits.
     */
    fun getLongVersionCode(packageInfo: PackageInfo): Long {
        return packageInfo.longVersionCode
    }

    fun getMainExecutor(context: Context): Executor {
        return context.mainExecutor
    }

    fun getJobNetwork(jobParameters: JobParameters) {
        jobParameters.network
    }

    fun getProcessName(): String {
        return Application.getProcessName()
    }

    /**
     * The icon arrives as Any and is cast, so a non-Icon argument throws ClassCastException; the
     * same holds for the other icon getters.
     */
    fun getIconResId(icon: Any): Int {
        return (icon as Icon).resId
    }

    fun getIconResPackage(icon: Any): String {
        return (icon as Icon).resPackage
    }

    fun getSafeInsetBottom(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }

    fun getSafeInsetLeft(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun getSafeInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun getSafeInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }

    fun getScaledHoverSlop(viewConfiguration: ViewConfiguration): Int {
        return viewConfiguration.scaledHoverSlop
    }

    fun getTextMetricsParams(appCompatTextView: AppCompatTextView): PrecomputedText.Params {
        return appCompatTextView.getTextMetricsParams()
    }

    fun getIconType(icon: Any): Int {
        return (icon as Icon).type
    }

    fun getIconUri(icon: Any): Uri {
        return (icon as Icon).getUri()
    }

    /**
     * The value is in pixels, measured from the top of the view to the baseline of the first line.
     */
    fun setFirstBaselineToTopHeight(textView: TextView, firstBaselineToTopHeight: Int) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight)
    }

    /**
     * This takes no action value, so the builder is always set to SEMANTIC_ACTION_NONE.
     */
    fun setSemanticAction(builder: Notification.Action.Builder) {
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE)
    }

    fun shouldShowMenuShortcutsWhenKeyboardPresent(viewConfiguration: ViewConfiguration): Boolean {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent()
    }
}
