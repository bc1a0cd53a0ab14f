package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel

abstract class BaseVmFragment2<VM : BaseViewModel, VB : LayoutBinding> :
    SearchHost<VM, VB>() {

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }

    @JvmField
    var toolbar: MaterialToolbar? = null

    @JvmField
    var toolbarDivider: View? = null

    final override fun hideLoading() {
        SdkHelper2.clearDialogReference()
    }

    final override fun initView() {
        super.initView()
        // Either view may be absent from the layout. Without a toolbar, everything below is
        // skipped.
        toolbar = requireBinding().rootView().findViewById(ViewIdRes.toolbar)
        toolbarDivider = requireBinding().rootView().findViewById(ViewIdRes.toolbar_divider)
        toolbar?.let { materialToolbar ->
            val holder = AdErrorHolder<MaterialToolbar?>(materialToolbar)
            // Install the toolbar as this screen's action bar
            val delegate = getCompatDelegate() as ActivityDelegate
            // Only an Activity host can have its action bar replaced by the toolbar.
            if (delegate.host is Activity) {
                delegate.initActionBar()
                val currentBar = delegate.actionBar
                // A bar supplied by the window decor cannot be swapped out, so this fails fast
                // instead of showing two bars.
                if (currentBar is DecorActionBar) {
                    throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
                }
                // The old bar is dropped from the cache and released before the toolbar-backed bar
                // takes its place.
                delegate.actionBarCache = null
                currentBar?.release()
                delegate.actionBar = null
                val host = delegate.host
                val toolbarBar = ToolbarBackedBar(
                    materialToolbar,
                    if (host is Activity) host.title else delegate.title,
                    delegate.windowCallback,
                )
                delegate.actionBar = toolbarBar
                // Menu events from the window now go through the toolbar-backed bar.
                delegate.windowCallback.menuCallback = toolbarBar.menuCallback
                materialToolbar.setBackInvokedCallbackEnabled(true)
                delegate.invalidateMenu()
            }
            // The screen title is hidden, and navigation clicks go to a BuildInstruction built
            // with DEFAULT_TYPE.
            getCompatActionBar()?.setTitleVisible(false)
            holder.clickListener = BuildInstruction(this, DEFAULT_TYPE)
            (holder.clickListener as BuildInstruction?)?.let { listener ->
                materialToolbar.setNavigationOnClickListener(listener)
            }
            // Made visible only once it is set up.
            materialToolbar.visibility = View.VISIBLE
        }
    }

    final override fun showLoading(message: String) {
        SdkHelper2.showTitledDialog(this, message)
    }

    fun setToolbarDivider(divider: View?) {
        this.toolbarDivider = divider
    }
}
