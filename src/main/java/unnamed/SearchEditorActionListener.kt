package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.drake.statelayout.StateLayout
import com.obnotra.velrotor.home.activity.NewSearchActivity

/**
 * kind selects the target: 0 expects a ChapterSearchPanel and any other value a NewSearchActivity.
 * A target of the wrong type fails the cast.
 */
class SearchEditorActionListener(val target: Any, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean = when (kind) {
        0 -> {
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val panel = target as ChapterSearchPanel
                val query = panel.edSearchContent.getText().toString()
                // An empty query sends nothing, but the search action is still consumed below.
                if (query.length > 0) {
                    val ctx = panel.context
                    val edInput = panel.edSearchContent
                    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(edInput.windowToken, 0)
                    val keyword = panel.edSearchContent.getText().toString()
                    panel.searchBookContentResultAdapter.keyword = keyword
                    StateLayout.h(panel.stateSearchLayout, null, 3)
                    val tvSearchResultCount = panel.tvSearchResultCount
                    TagBinder.bind(tvSearchResultCount)
                    val networkConfig = NetworkConfig.lazyClient
                    val apiClient = ApiClient.get()
                    val bookApi = apiClient.create(BookApi::class.java)
                    val current = BookManager.currentBook
                    bookApi.searchChapter(
                        if (current != null) {
                            val idStr = current.getId()
                            // Chapter search needs a numeric book id. With no current book or no
                            // id, 0 is sent, and a non-numeric id throws NumberFormatException.
                            if (idStr != null) Integer.parseInt(idStr) else 0
                        } else 0,
                        keyword
                    ).subscribe(TaggedWrapper(panel, 18))
                }
                // The search action counts as handled even for an empty query. Other actions
                // return false, so default IME handling runs.
                handled = true
            }
            handled
        }
        else -> {
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val activity = target as NewSearchActivity
                val keyword = (activity.getBinding() as SearchActivityBinding).etSearch.getText().toString()
                if (keyword.length > 0) {
                    activity.search(keyword)
                }
                handled = true
            }
            handled
        }
    }
}
