package unnamed

import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * 包含 Drawable 和其对应的 URI 标识
 *
 * @property drawable [Drawable] 或 null
 * @property uri [Drawable] 对应的 URI 标识
 */
class UriDrawable(
    @JvmField val drawable: Drawable?,
    @JvmField val uri: Uri,
)
