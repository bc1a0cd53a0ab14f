/*
 * Shows a non-cancelable, centered loading dialog with an optional message, and tracks the last
 * one shown through a weak reference in the companion. Calling show() on an instance records it.
 * Every dismiss, whether on an instance or through the companion, goes through dismissSafely,
 * which closes the dialog if it is showing and clears the tracker only when the tracker still
 * points at that dialog. The companion show() first dismisses any tracked dialog and then builds
 * and shows a new one. updateTitle() edits the tracked dialog's text while it is visible.
 */
package com.velrotor.kt.core.mvvm.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.velrotor.kt.core.R
import java.lang.ref.WeakReference

class LoadingDialog(
    context: Context,
    private val builder: Builder
) : Dialog(context, R.style.core_CommonDialogStyle) {

    class Builder(private val context: Context) {
        var title: String? = null
            private set

        fun setTitle(title: String) = apply { this.title = title }

        fun build(): LoadingDialog = LoadingDialog(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.core_loading_dialog)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            val wl = attributes
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = wl
        }
        bindTitle()
    }

    private fun bindTitle() {
        findViewById<TextView>(R.id.tv_loading)?.apply {
            text = builder.title
            visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The back key and outside touches cannot close it; only dismiss() does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Routes instance dismiss calls through dismissSafely so the tracker stays in step with what
     * is on screen.
     */
    override fun dismiss() {
        dismissSafely()
    }

    private fun dismissSafely() {
        try {
            // The isShowing check turns repeated dismiss calls into no-ops; an exception from
            // super.dismiss is printed rather than thrown, and the finally block still runs.
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Compare before clearing: if a newer dialog has been shown since, dismissing this
            // older one leaves the newer one tracked.
            if (instance?.get() == this) {
                instance = null
            }
        }
    }

    override fun show() {
        super.show()
        // Assigned after super.show(), so the tracker names the most recently shown dialog; the
        // weak reference does not keep that dialog from being garbage collected.
        instance = WeakReference(this)
    }

    companion object {
        // 维护全局弱引用，防止重复显示
        @Volatile
        private var instance: WeakReference<LoadingDialog>? = null

        /** The dialog shown last, while it is still tracked (ResultMapper2 reads it). */
        val currentDialog: WeakReference<LoadingDialog>?
            get() = instance

        /**
         * 显示 Loading 对话框
         * 如果当前已经有 Loading 显示，会先关闭旧的
         */
        fun show(context: Context, title: String? = null): LoadingDialog {
            // Closing the tracked dialog first keeps a single tracked loading dialog on screen
            // across repeated calls.
            dismiss()
            val dialog = Builder(context)
                .setTitle(title ?: "")
                .build()
            dialog.show()
            return dialog
        }

        /**
         * 关闭 Loading 对话框
         */
        fun dismiss() {
            instance?.get()?.dismissSafely()
        }

        /**
         * 动态更新对话框文字
         */
        fun updateTitle(title: String) {
            // Does nothing when no dialog is tracked, the tracked one has been collected, or it is
            // not showing; an empty title hides the text view.
            instance?.get()?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.findViewById<TextView>(R.id.tv_loading)?.apply {
                        text = title
                        visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}
