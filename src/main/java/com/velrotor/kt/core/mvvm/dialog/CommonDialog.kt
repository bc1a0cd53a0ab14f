/*
 * Builds and shows a centered alert-style dialog with optional title and content text and one or
 * two buttons. Builder collects labels, flags and click callbacks, and build() hands the Builder
 * itself to CommonDialog. The dialog reads those values only when onCreate runs on first show,
 * then binds them to the views in core_common_dialog. The companion helpers fill a Builder for the
 * one-button and two-button cases, show the dialog at once and return it so callers can dismiss it
 * later.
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
import androidx.appcompat.widget.AppCompatButton
import com.velrotor.kt.core.R

/**
 * Holds the Builder rather than copying its fields, so set* calls made on the Builder after
 * build() but before the first show still reach the views.
 */
class CommonDialog(context: Context, private val builder: Builder) :
    Dialog(context, R.style.core_CommonDialogStyle) {

    /**
     * Properties have private setters, so values change only through the chainable set* methods,
     * each of which returns this Builder via apply.
     */
    class Builder(private val context: Context) {

        var title: String? = null
            private set
        var content: String? = null
            private set
        var cancelText: String = "取消"
            private set
        var okText: String = "确定"
            private set
        var showCancel: Boolean = true
            private set
        var cancelable: Boolean = true
            private set

        var onCancel: (() -> Unit)? = null
            private set
        var onOk: (() -> Unit)? = null
            private set

        /**
         * When false, the OK button runs onOk but leaves the dialog open, so the callback has to
         * dismiss it; the cancel button dismisses either way.
         */
        var autoDismiss: Boolean = true
            private set

        fun setTitle(title: String) = apply { this.title = title }
        fun setContent(content: String) = apply { this.content = content }

        fun setCancelText(cancelText: String) = apply { this.cancelText = cancelText }
        fun setOkText(okText: String) = apply { this.okText = okText }
        fun setShowCancel(showCancel: Boolean) = apply { this.showCancel = showCancel }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

        fun setOnCancel(action: () -> Unit) = apply { onCancel = action }
        fun setOnOk(action: () -> Unit) = apply { onOk = action }

        fun build(): CommonDialog = CommonDialog(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, since requesting window
        // features after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.core_common_dialog)
        window?.apply {
            // Removing the default window background means only the layout's views are drawn;
            // MATCH_PARENT width with WRAP_CONTENT height spans the screen width and sizes the
            // height to the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            val wl = attributes
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = wl
        }
        bindViews()
    }

    /**
     * A null or empty title or content hides its TextView with GONE, so no blank row takes space;
     * the companion helpers pass "" for a missing title, which hides it.
     */
    private fun bindViews() {
        findViewById<TextView>(R.id.tvTitle)?.apply {
            text = builder.title
            visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        findViewById<TextView>(R.id.tvContent)?.apply {
            text = builder.content
            visibility = if (builder.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        findViewById<AppCompatButton>(R.id.btnCancel)?.apply {
            text = builder.cancelText
            visibility = if (builder.showCancel) View.VISIBLE else View.GONE
            // Cancel runs its callback and then always dismisses, regardless of autoDismiss.
            setOnClickListener {
                builder.onCancel?.invoke()
                dismiss()
            }
        }

        // 确定按钮
        findViewById<AppCompatButton>(R.id.btnOk)?.apply {
            text = builder.okText
            setOnClickListener {
                builder.onOk?.invoke()
                if (builder.autoDismiss) {
                    dismiss()
                }
            }
        }

        // The single cancelable flag controls both the back key and touches outside the window.
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.cancelable)
    }

    companion object {
        // 单按钮
        fun show(
            context: Context,
            title: String? = null,
            content: String,
            okText: String = "确定",
            onOk: (() -> Unit)? = null
        ): CommonDialog {
            // showCancel false hides the cancel button; a null onOk becomes an empty lambda, so
            // with autoDismiss left true the OK button still just closes the dialog.
            val dialog = Builder(context)
                .setTitle(title ?: "")
                .setContent(content)
                .setOkText(okText)
                .setShowCancel(false)
                .setOnOk(onOk ?: {})
                .build()
            dialog.show()
            return dialog
        }
        // 双按钮
        fun showConfirm(
            context: Context,
            title: String? = null,
            content: String,
            cancelText: String = "取消",
            okText: String = "确定",
            onCancel: (() -> Unit)? = null,
            onOk: (() -> Unit)? = null
        ): CommonDialog {
            // showCancel keeps its default of true, giving two buttons; cancelable and autoDismiss
            // also stay true.
            val dialog = Builder(context)
                .setTitle(title?: "")
                .setContent(content)
                .setCancelText(cancelText)
                .setOkText(okText)
                .setOnCancel(onCancel ?: {})
                .setOnOk(onOk ?: {})
                .build()
            dialog.show()
            return dialog
        }
    }
}
