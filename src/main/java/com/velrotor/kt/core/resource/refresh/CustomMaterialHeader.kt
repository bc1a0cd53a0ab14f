/*
 * Builds a pull-to-refresh header on the smart-refresh MaterialHeader that swaps in its own ring
 * drawable and circle view, then reads the library's MaterialHeader attributes. The init block
 * works in order. It turns the wave off, sets match-layout style and a 100dp minimum height, and
 * builds the ring. It then replaces the base circle with one holding that ring, creates the wave
 * path and paint, and styles the paint from XML. The last step replaces the five-colour ring
 * scheme with one app colour, so the ring shows only that colour.
 */
package com.velrotor.kt.core.resource.refresh

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import androidx.core.content.ContextCompat as ContextUtils
import com.scwang.smart.refresh.header.MaterialHeader as BaseMaterialHeader
import com.scwang.smart.refresh.header.material.CircleImageView as CircleProgressView
import com.scwang.smart.refresh.header.material.MaterialProgressDrawable as RingProgressDrawable
import com.scwang.smart.refresh.header.material.R.styleable as RefreshStyleable
import com.scwang.smart.refresh.layout.constant.SpinnerStyle as HeaderSpinnerStyle
import com.velrotor.kt.core.R.color as CoreColors
import com.velrotor.kt.core.utils.ext.dpToPx

class CustomMaterialHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseMaterialHeader(context, attrs) {

    init {
        mShowBezierWave = false
        mSpinnerStyle = HeaderSpinnerStyle.MatchLayout
        minimumHeight = dpToPx(100)
        mProgress = RingProgressDrawable(this).apply {
            val colors = intArrayOf(
                0xFF0099CC.toInt(),
                0xFFFF4444.toInt(),
                0xFF669900.toInt(),
                0xFFAA66CC.toInt(),
                0xFFFF8800.toInt()
            )
            // Sets the ring's colours and starts it at the first.
            setColorSchemeColors(*colors)
        }
        // The base class has added its own circle; this one takes its place.
        removeView(mCircleView)
        // The circle view starts fully transparent, and its oval background uses the same light
        // fill as the circle itself.
        mCircleView = CircleProgressView(context, 0xFFFAFAFA.toInt()).apply {
            val density = resources.displayMetrics.density
            background = ShapeDrawable(OvalShape()).apply {
                // The drawable has no elevation, so this sets the circle view's elevation to 4dp
                // in pixels, e.g. 12 px at density 3.
                elevation = 4 * density
                paint.color = 0xFFFAFAFA.toInt()
            }
            // The qualified this points at the header's ring built above, not at anything in the
            // apply scope.
            setImageDrawable(this@CustomMaterialHeader.mProgress)
            alpha = 0f
        }

        // Added only after the base circle was removed, so one circle view is a child.
        addView(this.mCircleView)

        // 40dp truncated to whole pixels, e.g. 120 px at density 3 or 105 px at density 2.625.
        mCircleDiameter = (40 * resources.displayMetrics.density).toInt()

        // The wave path and paint exist before the attributes below set the paint's colour and
        // shadow.
        mBezierPath = Path()
        mBezierPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // --- 样式读取 ---
        val ta = context.obtainStyledAttributes(attrs, RefreshStyleable.MaterialHeader)

        // This srl value becomes the default for the mh flag read later, so the mh value wins when
        // both are set.
        mShowBezierWave = ta.getBoolean(RefreshStyleable.MaterialHeader_srlShowBezierWave, false)

        val scrollableWhenRefreshing = ta.getBoolean(
            RefreshStyleable.MaterialHeader_srlScrollableWhenRefreshing,
            true
        )

        // The mh primary colour below replaces this one only when that attribute is present.
        mBezierPaint.color = ta.getColor(RefreshStyleable.MaterialHeader_srlPrimaryColor, 0xFF11BBFF.toInt())

        // A shadow is added only when a radius is given; zero offsets spread it evenly, and its
        // colour defaults to opaque black.
        if (ta.hasValue(RefreshStyleable.MaterialHeader_srlShadowRadius)) {
            mBezierPaint.setShadowLayer(
                ta.getDimensionPixelOffset(RefreshStyleable.MaterialHeader_srlShadowRadius, 0).toFloat(),
                0f,
                0f,
                ta.getColor(RefreshStyleable.MaterialHeader_mhShadowColor, 0xFF000000.toInt())
            )
            // Paint shadow layers on shapes need software rendering on older API levels, so the
            // view is moved to a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        mShowBezierWave = ta.getBoolean(RefreshStyleable.MaterialHeader_mhShowBezierWave, mShowBezierWave)
        ta.getBoolean(
            RefreshStyleable.MaterialHeader_mhScrollableWhenRefreshing,
            scrollableWhenRefreshing
        )

        if (ta.hasValue(RefreshStyleable.MaterialHeader_mhPrimaryColor)) {
            mBezierPaint.color = ta.getColor(RefreshStyleable.MaterialHeader_mhPrimaryColor, 0xFF11BBFF.toInt())
        }

        // Runs after the srl shadow, so an mh radius replaces it when both are present.
        if (ta.hasValue(RefreshStyleable.MaterialHeader_mhShadowRadius)) {
            mBezierPaint.setShadowLayer(
                ta.getDimensionPixelOffset(RefreshStyleable.MaterialHeader_mhShadowRadius, 0).toFloat(),
                0f,
                0f,
                ta.getColor(RefreshStyleable.MaterialHeader_mhShadowColor, 0xFF000000.toInt())
            )
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        // Recycled once every attribute has been read; nothing reads the array afterwards.
        ta.recycle()

        // A single colour means the ring keeps that colour through every rotation.
        val colors = intArrayOf(
            ContextUtils.getColor(context, CoreColors.core_color_FF4463)
        )
        mProgress.setColorSchemeColors(*colors)

    }

}
