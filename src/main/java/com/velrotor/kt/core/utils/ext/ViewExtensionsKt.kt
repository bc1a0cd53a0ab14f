/*
 * Extension functions that toggle view visibility and add system-bar insets to a view's padding.
 * The padding helpers record a base padding once, then register an inset listener that on each
 * dispatch sets padding to that base plus the current bar size. Because of this, repeated inset
 * passes do not pile up. Every listener goes through a wrapper that, on API 26–29, posts another
 * layout request while one is still pending.
 */
package com.velrotor.kt.core.utils.ext

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.velrotor.kt.core.R

/**
 * Inclusive range, so API 26 through 29.
 */
private val isApi26To29: Boolean
    get() = Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.Q // API 26-29检测

fun View.gone() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun View.applyNavigationBarPadding(keepPadding: Boolean = false) {
    // Recorded once, so with keepPadding, 16px of padding and a 48px bar, each dispatch sets 64
    // rather than growing further.
    val basePaddingBottom = if (keepPadding) paddingBottom else 0
    setOnApplyWindowInsetsListenerCompat(
        listener = { v, insets -> navigationBarInsetsHandler(basePaddingBottom, this, v, insets) }
    )
}

fun View.applyStatusBarPadding(keepPadding: Boolean = false) {
    val basePaddingTop = if (keepPadding) paddingTop else 0
    setOnApplyWindowInsetsListenerCompat(
        listener = { v, insets -> statusBarInsetsHandler(basePaddingTop, this, v, insets) }
    )
}

/**
 * Non-empty text wins and uses the hot background. Otherwise tagType 2 shows the dubbed label, any
 * other non-null type sets that background but hides the view, and both null hide it. INVISIBLE
 * keeps the view's space.
 */
fun TextView.bindVideoCornerTag(tagText: String?, tagType: Int?) {
    if (!tagText.isNullOrEmpty()) {
        visible()
        text = tagText
        setBackgroundResource(R.drawable.core_shape_item_right_hot)
    } else if (tagType != null) {
        val type = tagType
        setBackgroundResource(R.drawable.core_shape_item_right_dubbed)
        if (type == 2) {
            visible()
            text = context.getString(R.string.core_tag_dubbed)
        } else {
            invisible()
        }
    } else {
        invisible()
    }
}

fun View.setOnApplyWindowInsetsListenerCompat(
    listener: (view: View, insets: WindowInsetsCompat) -> WindowInsetsCompat
) {
    // Replaces any inset listener already on the view, so only the last padding helper applied to
    // a view takes effect.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        dispatchInsetsAndRelayout(listener, this, v, insets)
    }
}

// 在API 26-29上，若目标View仍有未处理的布局请求，则延后再次请求布局
private fun dispatchInsetsAndRelayout(
    applyInsets: (View, WindowInsetsCompat) -> WindowInsetsCompat,
    targetView: View,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val result = applyInsets(view, insets)

    if (isApi26To29 && targetView.isLayoutRequested) {
        // Posted so the new layout request runs after the current inset dispatch finishes.
        targetView.post { targetView.requestLayoutView() }
    }

    // The insets are returned unchanged rather than consumed.
    return result
}

private fun statusBarInsetsHandler(
    basePaddingTop: Int,
    targetView: View,
    v: View,
    insets: WindowInsetsCompat
) = insets.applyStatusBarInsets(basePaddingTop, targetView, v)

private fun navigationBarInsetsHandler(
    basePaddingBottom: Int,
    targetView: View,
    v: View,
    insets: WindowInsetsCompat
) = insets.applyNavigationBarInsets(basePaddingBottom, targetView, v)

private fun WindowInsetsCompat.applyStatusBarInsets(
    basePaddingTop: Int,
    targetView: View,
    v: View
): WindowInsetsCompat {
    // The base is added to the status bar's top inset.
    val statusBarHeight = getInsets(WindowInsetsCompat.Type.statusBars()).top
    val paddingTop = basePaddingTop + statusBarHeight
    targetView.setPadding(
        targetView.paddingLeft,
        paddingTop,
        targetView.paddingRight,
        targetView.paddingBottom
    )

    return this
}

private fun WindowInsetsCompat.applyNavigationBarInsets(
    basePaddingBottom: Int,
    targetView: View,
    v: View
): WindowInsetsCompat {
    // navigationBarHeight is the system-bar bottom minus the IME bottom, clamped at 0; a 48px bar
    // with an 800px keyboard gives 0, so only the base padding remains.
    val paddingBottom = basePaddingBottom + navigationBarHeight
    targetView.setPadding(
        targetView.paddingLeft,
        targetView.paddingTop,
        targetView.paddingRight,
        paddingBottom
    )
    return this
}

private fun View.requestLayoutView(): Unit = requestLayout()

fun View.visible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

/**
 * Hiding uses INVISIBLE and only changes a VISIBLE view, so a GONE view stays GONE.
 */
fun View.visible(show: Boolean) {
    when {
        show && visibility != View.VISIBLE -> visibility = View.VISIBLE
        !show && visibility == View.VISIBLE -> visibility = View.INVISIBLE
    }
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

/**
 * JvmName gives these plain functions names that differ from the same-named extensions when called
 * from Java.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()
