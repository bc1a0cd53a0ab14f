/*
 * Supplies view outlines chosen by mode. In mode 0 it copies a cached outline from the view when
 * one exists. If the view is not an OutlineView or its cache is null, the outline is left
 * untouched.
 */
package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class LayerOutlineProvider(
    val mode: Int
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        when (mode) {
            0 -> {
                if (view is OutlineView) {
                    val cachedOutline = view.cachedOutline
                    if (cachedOutline != null) {
                        outline.set(cachedOutline)
                    }
                }
                return
            }
            else -> {
                val layer = view as ViewLayer
                throw NullPointerException()
            }
        }
    }
}
