/*
 * Shows a centered modal dialog with a message and two buttons, cancel and view-ad. Builder
 * collects the message, the cancelable flag and the two click callbacks. The private constructor
 * keeps the Builder itself and reads its values in onCreate, so setters applied after build but
 * before the first show still take effect. The companion show fills in defaults and shows the
 * dialog in one call. Each button runs its callback and then dismisses, and the reader's style
 * picks dark or light colors.
 */
package com.obnotra.velrotor.read.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.config.ReadBookConfig

class UnlockDialog private constructor(
    context: Context,
    private val builder: Builder
) : Dialog(context) {

    private lateinit var dialogContainer: LinearLayout
    private lateinit var messageView: TextView
    private lateinit var cancelButton: TextView
    private lateinit var viewAdButton: TextView

    companion object {

        /**
         * Null callbacks become empty lambdas, so both Builder getters return non-null values on
         * this path; cancelable is never set here and stays true.
         */
        fun show(
            context: Context,
            message: String = context.getString(com.velrotor.kt.core.R.string.core_unlock_dialog_message),
            onCancel: (() -> Unit)? = null,
            onViewAd: (() -> Unit)? = null
        ): UnlockDialog {
            val dialog = Builder(context)
                .setMessage(message)
                .setOnCancel(onCancel ?: {})
                .setOnViewAd(onViewAd ?: {}).build()
            dialog.show()
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.read_unlock_dialog_layout)

        // 设置 Dialog 背景透明、居中显示、宽度铺满
        window?.apply {
            // A transparent window background leaves the container drawable set in applyStyle as
            // the only visible shape, spread full width with wrap-content height.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }

        // bindViews comes first because applyStyle and bindListeners use the lateinit views it
        // assigns; using them earlier throws UninitializedPropertyAccessException.
        bindViews()
        applyStyle()
        bindListeners()

        // One flag controls both back-key cancel and outside-touch cancel. Dismissal by either of
        // those paths skips onCancel, which only the cancel button runs.
        setCancelable(builder.getCancelable())
        setCanceledOnTouchOutside(builder.getCancelable())
    }

    private fun bindViews() {
        dialogContainer = requireViewById<LinearLayout>(R.id.ll_dialog_container)
        messageView = requireViewById<TextView>(R.id.tv_unlock_message)
        cancelButton = requireViewById<TextView>(R.id.btn_cancel)
        viewAdButton = requireViewById<TextView>(R.id.btn_view_ad)
    }

    private fun bindListeners() {
        cancelButton.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing; the null-safe
            // call covers a Builder whose setOnCancel was never called.
            builder.getOnCancel()?.invoke()
            dismiss()
        }
        viewAdButton.setOnClickListener {
            builder.getOnViewAd()?.invoke()
            dismiss()
        }
        // The message is read from the Builder at creation time and defaults to the core unlock
        // message resource.
        messageView.text = builder.getMessage()
    }

    private fun applyStyle() {
        // Only style 4 gets the dark background with white text; every other value gets the light
        // background with black text.
        when (ReadBookConfig.styleSelect) {
            4 -> {
                dialogContainer.setBackgroundResource(R.drawable.unlock_dialog_bg_dark)
                messageView.setTextColor(ContextCompat.getColor(context, com.velrotor.kt.core.R.color.core_color_FFFFFF))
            }

            else -> {
                dialogContainer.setBackgroundResource(R.drawable.unlock_dialog_bg)
                messageView.setTextColor(ContextCompat.getColor(context, com.velrotor.kt.core.R.color.core_color_000000))
            }

        }
    }

    /**
     * Each setter returns this same Builder through apply so calls can be chained, and build hands
     * over the Builder itself rather than a copy of its values.
     */
    class Builder(private val context: Context) {
        private var message: String = context.getString(com.velrotor.kt.core.R.string.core_unlock_dialog_message)
        private var cancelable: Boolean = true
        private var onCancel: (() -> Unit)? = null
        private var onViewAd: (() -> Unit)? = null

        fun getMessage(): String = message
        fun getCancelable(): Boolean = cancelable
        fun getOnCancel(): (() -> Unit)? = onCancel
        fun getOnViewAd(): (() -> Unit)? = onViewAd

        fun setMessage(message: String) = apply { this.message = message }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setOnCancel(listener: () -> Unit) = apply { this.onCancel = listener }
        fun setOnViewAd(listener: () -> Unit) = apply { this.onViewAd = listener }

        fun build(): UnlockDialog = UnlockDialog(context, this)
    }
}
