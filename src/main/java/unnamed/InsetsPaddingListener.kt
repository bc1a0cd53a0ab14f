/*
 * Inset listener that rewrites one edge of a FrameLayout's padding and keeps the other three. Mode
 * 0 sets the bottom from system bar height minus IME height, and any other mode sets the top from
 * status bar height, each plus paddingOffset.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

public class InsetsPaddingListener(
    public val paddingOffset: Int,
    public val layout: FrameLayout,
    public val mode: Int
) : Function2<View, WindowInsetsCompat, WindowInsetsCompat> {
    override fun invoke(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                // 应用底部内边距（519: 系统栏, 8: 输入法）
                val navBarHeight = insets.getInsets(519).bottom
                val imeHeight = insets.getInsets(8).bottom
                // Clamped at zero: with a 48px bar and a 300px keyboard the bottom padding is just
                // paddingOffset; with no keyboard it is 48 plus paddingOffset.
                val paddingBottom = (navBarHeight - imeHeight).coerceAtLeast(0)
                layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, paddingBottom + paddingOffset)
            }
            else -> {
                // 应用顶部内边距（1: 状态栏）
                val statusBarHeight = insets.getInsets(1).top
                layout.setPadding(layout.paddingLeft, paddingOffset + statusBarHeight, layout.paddingRight, layout.paddingBottom)
            }
        }
        return insets
    }
}
