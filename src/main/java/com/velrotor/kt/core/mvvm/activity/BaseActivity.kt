/*
 * Keeps at most one loading dialog per activity and rebuilds it only when the requested title
 * changes, so repeated calls with the same title reuse one dialog. dismissLoading hides the dialog
 * but keeps it for the next showLoading call.
 */
package com.velrotor.kt.core.mvvm.activity

import androidx.appcompat.app.AppCompatActivity
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog

/**
 * Activity base: a loading dialog that screens and the web bridge show and dismiss.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null
    private var loadingTitle: String? = null

    open fun showLoading(title: String = "") {
        // The call is ignored when the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        if (loadingDialog != null && loadingTitle != title) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        val dialog = loadingDialog ?: LoadingDialog.Builder(this).setTitle(title).build().also {
            loadingDialog = it
            loadingTitle = title
        }
        dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }
}
