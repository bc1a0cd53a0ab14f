/*
 * Shows a centered, full-width dialog over a transparent window background, with a single OK text
 * view that closes it. It carries no data and reports nothing back to its caller.
 */
package com.obnotra.velrotor.profile.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.velrotor.kt.core.R

class ReceiveCheckInVipDialog(context: Context) : Dialog(context, R.style.core_CommonDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.obnotra.velrotor.profile.R.layout.profile_receive_check_in_vip_dialog)

        // The transparent background lets the layout's own shape show instead of the theme's
        // window frame.
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }

        setupViews()
    }

    private fun setupViews() {
        // Because of the safe call, a layout without btn_ok leaves the dialog with no button that
        // closes it, rather than crashing.
        findViewById<TextView>(com.obnotra.velrotor.profile.R.id.btn_ok)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This only delegates to Dialog.show, and onCreate runs on the first show.
     */
    override fun show() {
        super.show()
    }
}
