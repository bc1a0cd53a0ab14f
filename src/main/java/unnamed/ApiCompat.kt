/*
 * Wraps platform calls for notification builders, menu items, adaptive icons, foreground services,
 * broadcast receivers, autofill ids, scroll factors and file moves, so callers pass the target
 * object and arguments to one stateless object. Most methods forward their arguments unchanged or
 * pass a fixed value such as null or 0. Only registerReceiverCompat rewrites its inputs, and
 * moveFile turns an IOException into a false result.
 */
package unnamed

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillId
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * Helper for accessing newer platform APIs.
 */
public object ApiCompat {

    public fun createNotificationBuilder(context: Context, channelId: String): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    public fun clearSettingsText(notification: Notification.Builder) {
        notification.setSettingsText(null)
    }

    public fun clearShortcutId(notification: Notification.Builder) {
        notification.setShortcutId(null)
    }

    public fun clearTimeoutAfter(notification: Notification.Builder) {
        notification.setTimeoutAfter(0L)
    }

    public fun setBadgeIconTypeNone(notification: Notification.Builder) {
        notification.setBadgeIconType(0)
    }

    public fun setGroupAlertBehaviorDefault(notification: Notification.Builder) {
        notification.setGroupAlertBehavior(0)
    }

    public fun setNumericShortcut(item: MenuItem, numericChar: Char, modifiers: Int) {
        item.setNumericShortcut(numericChar, modifiers)
    }

    public fun setAlphabeticShortcut(item: MenuItem, alphabeticChar: Char, modifiers: Int) {
        item.setAlphabeticShortcut(alphabeticChar, modifiers)
    }

    public fun setIconTintList(item: MenuItem, tintList: ColorStateList?) {
        item.setIconTintList(tintList)
    }

    public fun setIconTintMode(item: MenuItem, tintMode: PorterDuff.Mode?) {
        item.setIconTintMode(tintMode)
    }

    public fun setContentDescription(item: MenuItem, contentDescription: CharSequence?) {
        item.setContentDescription(contentDescription)
    }

    public fun setTooltipText(item: MenuItem, tooltipText: CharSequence?) {
        item.setTooltipText(tooltipText)
    }

    public fun createAdaptiveBitmapIcon(adaptiveBitmap: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(adaptiveBitmap)
    }

    public fun startForegroundServiceCompat(context: Context, service: Intent?) {
        context.startForegroundService(service)
    }

    public fun registerReceiverCompat(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent? {
        // Only a not-exported request that has no permission takes this branch. It swaps in the
        // permission from ContextUtils2.obtainAndCheckReceiverPermission and uses the
        // four-argument overload, so none of the caller's flags reach the platform on this path.
        if ((flags and Context.RECEIVER_NOT_EXPORTED) != 0) {
            if (broadcastPermission == null) {
                return context.registerReceiver(
                    receiver, filter, ContextUtils2.obtainAndCheckReceiverPermission(context), scheduler
                )
            }
        }
        // Every flag bit except RECEIVER_VISIBLE_TO_INSTANT_APPS is masked off here. For example,
        // flags = RECEIVER_NOT_EXPORTED with a non-null permission reaches this call with flags 0.
        return context.registerReceiver(
            receiver,
            filter,
            broadcastPermission,
            scheduler,
            flags and Context.RECEIVER_VISIBLE_TO_INSTANT_APPS
        )
    }

    /**
     * Unlike registerReceiverCompat, this passes the caller's flags through untouched and requires
     * a non-null receiver and filter.
     */
    public fun registerReceiverWithFlags(
        context: Context,
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int
    ): Intent? {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags)
    }

    public fun getAutofillIdOf(view: View): AutofillId? {
        return view.autofillId
    }

    public fun getVerticalScrollFactor(viewConfiguration: ViewConfiguration): Float {
        return viewConfiguration.scaledVerticalScrollFactor
    }

    public fun getHorizontalScrollFactor(viewConfiguration: ViewConfiguration): Float {
        return viewConfiguration.scaledHorizontalScrollFactor
    }

    /**
     * Returns true only when the move completes. With REPLACE_EXISTING, an existing destination
     * file is overwritten rather than causing a failure.
     */
    public fun moveFile(srcFile: File, dstFile: File): Boolean {
        return try {
            Files.move(srcFile.toPath(), dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
            true
        } catch (e: IOException) {
            false
        }
    }
}
