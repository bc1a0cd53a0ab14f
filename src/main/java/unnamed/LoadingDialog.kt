/*
 * A non-cancelable, transparent, centered loading dialog that shows an optional message and
 * records the showing instance in a weak companion reference. Showing the dialog sets that
 * reference. Both dismiss paths catch dismissal exceptions and clear the reference only while it
 * still points at that dialog, so closing an older dialog never clears a newer one.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import java.lang.ref.WeakReference

class LoadingDialog(
    context: Context,
    val params: MultiTypeHolder,
) : Dialog(context, style.core_CommonDialogStyle) {

    companion object {
        /**
         * Volatile, so a write on one thread is visible on others; the reference is weak, so it
         * does not keep the dialog alive.
         */
        @Volatile
        var currentDialog: WeakReference<LoadingDialog?>? = null

        fun dismissSafely(dialog: LoadingDialog) {
            try {
                // The isShowing check skips a dialog that was never shown or is already closed.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // 安全清空引用
                if (currentDialog?.get() == dialog) {
                    currentDialog = null
                }
            }
        }
    }

    override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The identity check leaves the reference alone if a different dialog has been shown
            // since.
            if (currentDialog?.get() == this) {
                currentDialog = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layout.core_loading_dialog)

        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }

        findViewById<TextView>(ViewIdRes.tv_loading)?.apply {
            // The message comes from params.secondary; a null or empty value hides the text view
            // instead of leaving a blank line.
            text = params.secondary as String?
            visibility = if ((params.secondary as String?)?.isNotEmpty() == true)
                View.VISIBLE else View.GONE
        }

        // Neither back presses nor taps outside close it, so only a dismiss call ends it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        // This runs after super.show, so the reference is recorded only if showing did not throw.
        currentDialog = WeakReference(this)
    }
}
