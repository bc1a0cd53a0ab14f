package com.obnotra.velrotor.read.page

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.obnotra.velrotor.read.page.entities.TextPage
import com.obnotra.velrotor.read.page.provider.ChapterProvider

/** Draws the lines of one laid-out page. */
class ContentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var textPage: TextPage = TextPage()
        private set

    fun setContent(page: TextPage) {
        textPage = page
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = ChapterProvider.paddingHorizontal.toFloat()
        for (line in textPage.lines) {
            val paint = if (line.isTitle) ChapterProvider.titlePaint else ChapterProvider.contentPaint
            canvas.drawText(line.text, left, line.baseline, paint)
        }
    }
}
