package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

// A paged list's layout settings (a list library's, not served) as AppUtils.newItemDecoration
// builds them: the list, its screen and page-view kinds and the number of columns, which the
// config factory works out for the context (one column a 360 dp of width).

class AdapterHolder(val parent: RecyclerView, val screenCls: Int, val pageViewCls: Int, val spanCount: Int)

object ItemConfig {
    @JvmField
    val factory = ItemConfigFactory
}

object ItemConfigFactory {
    @JvmStatic
    fun create(factory: ItemConfigFactory, context: Context): Int =
        (context.resources.configuration.screenWidthDp / 360).coerceAtLeast(1)
}
