package com.velrotor.kt.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.velrotor.kt.common.action.OnJavaScriptAction
import com.velrotor.kt.common.action.OnVideoInfoListener
import com.velrotor.kt.core.network.mscommon.MSNetworkApi

/**
 * The lottery page in a WebView, with OnJavaScriptAction registered for the page's calls. The
 * WebView is made in [init], which the host runs once the view is attached.
 */
class CustomLotteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var webView: WebView? = null

    /** True from the page's start until it has finished loading. */
    var isLoading = false

    /** Where the page is shown: 1 details, 2 discover, 3 home, 4 wallet. */
    var pageType: Int? = null

    var tvIdProvider: OnVideoInfoListener? = null

    fun init() {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.setBackgroundColor(Color.TRANSPARENT)
        view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                isLoading = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                isLoading = false
            }
        }
        val action = OnJavaScriptAction(context, view, pageType)
        action.videoInfoListener = tvIdProvider
        view.addJavascriptInterface(action, JS_NAME)
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = view
        isLoading = true
        view.loadUrl(lotteryUrl)
    }

    companion object {
        /** The name the page calls the app by: window.Android. */
        const val JS_NAME = "Android"

        /** The lottery page, served by the app's backend (its base URL is the setting). */
        val lotteryUrl: String
            get() = MSNetworkApi.baseUrl + "h5/lottery.html"
    }
}
