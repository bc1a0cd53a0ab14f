package unnamed

import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding as LayoutBinding
import unnamed.BaseVmActivity as SearchHost

abstract class BaseVmFragment2<VM : BaseViewModel, VB : LayoutBinding> :
    SearchHost<VM, VB>() {

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }

    @JvmField
    var toolbar: MaterialToolbar? = null

    @JvmField
    var toolbarDivider: View? = null

    fun hideLoading() {
        LoadingDialog.dismiss()
    }

    /** Once the layout is set: its toolbar, if it has one, becomes the screen's action bar. */
    override fun onContentChanged() {
        super.onContentChanged()
        // Either view may be absent from the layout. Without a toolbar, everything below is
        // skipped.
        toolbar = viewBinding.root.findViewById(ViewIdRes.toolbar)
        toolbarDivider = viewBinding.root.findViewById(ViewIdRes.toolbar_divider)
        toolbar?.let { materialToolbar ->
            // Install the toolbar as this screen's action bar; a bar supplied by the window decor
            // can't be swapped out, so that fails fast instead of showing two bars.
            setSupportActionBar(materialToolbar)
            // The screen title is hidden, and navigation clicks go to a BuildInstruction built
            // with DEFAULT_TYPE.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            materialToolbar.setNavigationOnClickListener(BuildInstruction(this, DEFAULT_TYPE))
            // Made visible only once it is set up.
            materialToolbar.visibility = View.VISIBLE
        }
    }

    final override fun showLoading(message: String) {
        LoadingDialog.show(this, message)
    }

    fun setToolbarDivider(divider: View?) {
        this.toolbarDivider = divider
    }
}
