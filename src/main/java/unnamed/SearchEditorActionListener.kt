package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.databinding.HomeNewSearchActivityBinding as SearchActivityBinding
import com.obnotra.velrotor.read.dialogs.BookChaptersDialog as ChapterSearchPanel

/**
 * kind selects the target: 0 expects a ChapterSearchPanel (the reader's chapter dialog) and any other
 * value a NewSearchActivity. A target of the wrong type fails the cast.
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
                    // The dialog searches the current book's chapters for the keyword and shows
                    // the loading state, then the results and their count.
                    panel.performSearch()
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
                val keyword = (activity.getBinding() as SearchActivityBinding).searchInput.getText().toString()
                if (keyword.length > 0) {
                    activity.search(keyword)
                }
                handled = true
            }
            handled
        }
    }
}
