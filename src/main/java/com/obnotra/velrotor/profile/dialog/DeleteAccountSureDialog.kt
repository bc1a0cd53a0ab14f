/*
 * Shows a centered, full-width confirmation dialog before the account is deleted. The OK button
 * runs the caller's callback only once the agreement radio button has been checked; until then, a
 * tap shakes the agreement row instead. onCreate inflates the layout and sizes the window, then
 * wires the three listeners, which share the single agreed flag.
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
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatButton

import com.velrotor.kt.core.R

/**
 * Title: 注销账号二次确认dialog
 */
class DeleteAccountSureDialog (
    context: Context,
    private val callbackOk: () -> Unit
) : Dialog(context, R.style.core_CommonDialogStyle) {

    // 协议是否同意标记
    private var agreed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.obnotra.velrotor.profile.R.layout.profile_dialog_delete_account_sure_view)
        
        // 设置窗口属性，居中显示
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            // Full width with wrap-content height lets the layout decide the visible margins and
            // height, and the attributes must be assigned back to the window for the change to
            // apply.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        
        // This must run after setContentView, because every lookup inside uses !! and would throw
        // a NullPointerException if the views were not yet inflated.
        setupListeners()
    }
    
    override fun show() {
        super.show()
    }
    
    /**
     * 设置事件监听
     */
    private fun setupListeners() {
        // 取消按钮点击事件
        findViewById<AppCompatButton>(com.obnotra.velrotor.profile.R.id.btnCancel)!!.setOnClickListener {
            // 取消按钮不判断协议状态
            dismiss()
        }
        
        // 确定按钮点击事件
        findViewById<AppCompatButton>(com.obnotra.velrotor.profile.R.id.btnOk)!!.setOnClickListener {
            // The agreed flag only ever turns true, so after one check the OK button keeps running
            // the callback even if the button's checked state changes later.
            if (agreed) {
                // 协议已同意，执行注销操作并dismiss
                callbackOk()
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                dismiss()
            } else {
                // 协议未同意，仅触发摇晃动画
                val animation = android.view.animation.AnimationUtils.loadAnimation(
                    context,
                    com.obnotra.velrotor.profile.R.anim.profile_anim_shake
                )
                // The animation is loaded again on every rejected tap, so repeated taps restart
                // the shake.
                findViewById<LinearLayout>(com.obnotra.velrotor.profile.R.id.llAgreePro)!!.startAnimation(animation)
            }
        }
        
        // 协议勾选监听，勾选后不再重置
        findViewById<RadioButton>(com.obnotra.velrotor.profile.R.id.radioButton)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                agreed = true
            }
        }
    }
}
