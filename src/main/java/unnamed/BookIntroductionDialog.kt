/*
 * Bottom-sheet dialog that shows a book introduction in the reader, styled from ReadBookConfig's
 * current text colour and styleSelect. setupViews binds the views, applies that styling, and makes
 * both the close icon and the "read more" text simply dismiss the sheet. Page turns coming through
 * previousPage/nextPage change the host reader's pageIndex and then tell the host to refresh, so
 * the host activity must be both a BookReadActivity and an IntroductionCallBack.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.config.ReadBookConfig

class BookIntroductionDialog(
    context: Context,
    val introduction: String
) : BaseBottomSheetDialog(context) {
    lateinit var tvIntroductionTitle: TextView
    lateinit var tvReadMore: TextView
    lateinit var tvIntroductionContent: TextView
    lateinit var ivClose: ImageView
    lateinit var llRoot: LinearLayout

    /**
     * The cast runs on every access, so a host activity that does not implement
     * IntroductionCallBack fails with ClassCastException at the first page turn.
     */
    private val callBack: IntroductionCallBack
        get() = activity as IntroductionCallBack

    override fun getImplLayoutId() = ResLayout.read_book_introduction_dialog_layout

    /**
     * Keeps the sheet 200.dp shorter than the full display height.
     */
    override fun getMaxHeight(): Int =
        AppContextHolder.context().resources.displayMetrics.heightPixels - 200.dp.toInt()

    /**
     * Returning true marks the back press as handled after dismissing.
     */
    override fun onBackPressed(): Boolean {
        dismissDialog()
        return true
    }

    override fun setupViews() {
        forwardFieldsFromTagsTo(this)
        tvIntroductionContent = findViewById(R.id.tvIntroductionContent)
        tvIntroductionTitle = findViewById(R.id.tv_introduction_title)
        tvIntroductionContent.text = introduction
        tvIntroductionContent.setTextColor(ReadBookConfig.textColor)
        tvIntroductionTitle.setTextColor(ReadBookConfig.textColor)
        ivClose = findViewById(R.id.iv_close)
        tvReadMore = findViewById(R.id.tv_read_more)
        llRoot = findViewById(R.id.llRoot)
        // Style 4 gets the night close icon and every other style the light one.
        if (ReadBookConfig.styleSelect == 4) {
            ivClose.setImageResource(DrawableRes.read_night_ic_close_sheet)
        } else {
            ivClose.setImageResource(DrawableRes.read_light_ic_close_sheet)
        }
        // Styles 0 to 3 map to their own rounded background, and any other value, including 4 or
        // an out-of-range one, falls back to the style 4 background.
        val backgroundRes = when (ReadBookConfig.styleSelect) {
            0 -> DrawableRes.read_0_top_round_bg
            1 -> DrawableRes.read_1_top_round_bg
            2 -> DrawableRes.read_2_top_round_bg
            3 -> DrawableRes.read_3_top_round_bg
            else -> DrawableRes.read_4_top_round_bg
        }
        llRoot.setBackgroundResource(backgroundRes)
        ivClose.setOnClickListener {
            dismissDialog()
        }
        tvReadMore.setOnClickListener {
            dismissDialog()
        }
    }

    /**
     * The index is changed before the callback so the host re-renders with the new page; no bounds
     * check is made here.
     */
    override fun previousPage() {
        (activity as BookReadActivity).pageIndex -= 1
        callBack.onPageChanged()
    }

    override fun nextPage() {
        (activity as BookReadActivity).pageIndex += 1
        callBack.onPageChanged()
    }
}
