/*
 * Shows a book's introduction text in a bottom popup styled by the reader's selected style.
 * Creation binds the views, applies the text color, close icon and rounded background from
 * ReadBookConfig, then wires the close and read-more clicks. Showing and dismissing adjust the
 * host BookReadActivity's bottomDialog counter and ask the host, through its IntroductionCallBack,
 * to refresh system UI visibility. The host activity must therefore be a BookReadActivity that
 * also implements IntroductionCallBack.
 */
package com.obnotra.velrotor.read.dialogs

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.applyNavigationBarPadding
import com.velrotor.kt.core.utils.ext.dpToPx
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.config.ReadBookConfig
import unnamed.IntroductionCallBack

class BookIntroductionDialog(
    context: Context,
    val introduction: String
) : BottomPopupView(context) {
    private lateinit var introductionContent: TextView
    private lateinit var introductionTitle: TextView
    private lateinit var closeIcon: ImageView
    private lateinit var rootLayout: LinearLayout
    private lateinit var readMoreView: TextView

    /**
     * Recomputed on each access by casting the host activity; a host that does not implement
     * IntroductionCallBack throws ClassCastException here.
     */
    private val callBack get() = activity as IntroductionCallBack

    override fun getImplLayoutId(): Int = R.layout.read_book_introduction_dialog_layout

    /**
     * 设置弹窗的最大高度
     * @return 屏幕高度减去 200dp 后的像素值
     */
    override fun getMaxHeight(): Int = appCxt.resources.displayMetrics.heightPixels - dpToPx(200)

    /**
     * Returning true marks the back press as handled, so only this popup closes and the activity
     * does not also receive it.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    /**
     * bindViews must run first because bindListeners reads the lateinit closeIcon and readMoreView
     * that it assigns.
     */
    override fun onCreate() {
        applyNavigationBarPadding()
        bindViews()
        bindListeners()
    }

    override fun onDismiss() {
        (activity as BookReadActivity).apply {
            // Decremented on dismiss to balance the increment in onShow, so the count is already
            // updated when the UI visibility refresh runs.
            bottomDialog--
            callBack.upSystemUiVisibility()
        }
    }

    override fun onShow() {
        (activity as BookReadActivity).apply {
            bottomDialog++
            callBack.upSystemUiVisibility()
        }
    }

    private fun bindViews() {
        introductionContent = requireViewById<TextView>(R.id.tvIntroductionContent)
        introductionTitle = requireViewById<TextView>(R.id.tv_introduction_title)
        introductionContent.text = introduction
        introductionContent.setTextColor(ReadBookConfig.textColor)
        introductionTitle.setTextColor(ReadBookConfig.textColor)
        closeIcon = requireViewById<ImageView>(R.id.iv_close)
        readMoreView = requireViewById<TextView>(R.id.tv_read_more)
        rootLayout = requireViewById<LinearLayout>(R.id.llRoot)

        // Only a style value of exactly 4 gets the night close icon; every other value, including
        // ones outside 0–4, uses the light icon.
        if (ReadBookConfig.styleSelect == 4) closeIcon.setImageResource(R.drawable.read_night_ic_close_sheet)
        else closeIcon.setImageResource(R.drawable.read_light_ic_close_sheet)

        // Values 0–3 each pick their own rounded background, and any other value falls through to
        // the style-4 drawable. For example, a value of 7 gets the style-4 background but, per the
        // check above, the light close icon.
        val bgRes = when (ReadBookConfig.styleSelect) {
            0 -> R.drawable.read_0_top_round_bg
            1 -> R.drawable.read_1_top_round_bg
            2 -> R.drawable.read_2_top_round_bg
            3 -> R.drawable.read_3_top_round_bg
            else -> R.drawable.read_4_top_round_bg
        }
        rootLayout.setBackgroundResource(bgRes)
    }

    private fun bindListeners() {
        closeIcon.setOnClickListener { onCloseClick() }
        readMoreView.setOnClickListener { onReadMoreClick() }
    }

    /**
     * Closes the popup first, then posts the value 2 on the preOrNextPageByAnim channel for
     * whatever observer is registered on that key.
     */
    private fun onReadMoreClick() {
        dismiss()
        LiveEventBus.get<Int>("preOrNextPageByAnim").post(2)
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Declares the same refresh method the popup calls, but callBack casts the activity to
     * IntroductionCallBack, not to this type.
     */
    interface CallBack {
        fun upSystemUiVisibility()
    }

}
