package com.velrotor.kt.common.ui

import android.os.Bundle
import com.velrotor.kt.common.databinding.CommonLotteryWebActivityBinding
import com.velrotor.kt.core.mvvm.activity.BaseActivity
import unnamed.ActivityRunnable
import unnamed.ClickHandler3

/**
 * Route /common/lottery (pageType 4 from the wallet): the lottery page full screen. The WebView
 * is made once the layout is attached; the close button finishes the screen.
 */
class LotteryWebActivity : BaseActivity() {

    var binding: CommonLotteryWebActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = CommonLotteryWebActivityBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)
        viewBinding.webView.pageType = intent.getIntExtra("pageType", 4)
        viewBinding.icClose.setOnClickListener(ClickHandler3(this, 10))
        viewBinding.webView.post(ActivityRunnable(this, 8))
    }

    override fun onDestroy() {
        binding?.webView?.webView?.destroy()
        binding = null
        super.onDestroy()
    }
}
