/*
 * RecyclerView view holder that inflates the given layout into the parent without attaching it. It
 * caches child views by id, so repeated lookups skip findViewById.
 */
package unnamed

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ViewCacheHolder(parent: ViewGroup, layoutRes: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
) {
    private val viewCache = SparseArray<View>()

    fun findView(id: Int): View {
        val cache = viewCache
        // Only views that are found get cached. A missing id is searched again on every call and
        // then fails with IllegalStateException.
        val view = cache.get(id) ?: itemView.findViewById<View>(id)?.also {
            cache.put(id, it)
        }
        if (view != null) {
            return view
        } else {
            throw IllegalStateException("No view found with id $id")
        }
    }

    fun setViewText(id: Int, s: String?) {
        (findView(id) as TextView).text = s
    }
}
