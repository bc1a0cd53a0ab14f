/*
 * Shows and hides the soft keyboard through the system InputMethodManager; both methods do nothing
 * for a null view.
 */
package com.velrotor.kt.core.utils.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * 显示软键盘
     *
     * @param context 上下文，用于获取系统输入法管理器
     * @param editText 需要获取焦点的输入框
     */
    fun showSoftInput(context: Context, editText: View?) {
        editText?.let {
            // Focus is requested first because showSoftInput acts on the view that has focus.
            it.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(it, 0)
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context 上下文，用于获取系统输入法管理器
     * @param view 窗口的任意视图，用于获取窗口 token（如 activity.currentFocus）
     */
    fun hideSoftInput(context: Context, view: View?) {
        view?.let {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Only the window token is used, so any view attached to the window works, and a view
            // that is not attached yields a null token.
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
