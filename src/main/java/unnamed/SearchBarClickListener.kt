/*
 * Handles clicks for a chapter search panel, with the action code picking the behaviour. Codes 0
 * and 1 show or hide the result area along with the soft keyboard. Codes 2 and 3 switch the pager
 * to tab 1 or tab 0 with animation and then refresh the tab colours. Any other code clears the
 * search text.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

class SearchBarClickListener(
    val owner: ChapterSearchPanel,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val layout = owner.llChapterSearchResultRootView
                ViewUtils.show(layout)
                val context = owner.context
                val view = owner.edSearchContent
                // The edit field gets focus before showSoftInput is called, because the keyboard
                // is shown for that view. If the service lookup returns null, nothing is shown.
                view.requestFocus()
                val systemService = ContextUtils2.getSystemService(context, InputMethodManager::class.java)
                systemService?.showSoftInput(view, 0)
            }
            1 -> {
                val layout = owner.llChapterSearchResultRootView 
                ViewUtils.hide(layout)
                val context = owner.context
                val view = owner.edSearchContent
                // The keyboard is hidden using the search field's window token.
                val imm = context.getSystemService("input_method") 
                    as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            2 -> {
                // selectedTab is updated before updateTabColors runs, so the refresh sees the new
                // tab.
                owner.selectedTab = 1
                val pager = owner.viewPager 
                pager.setCurrentItem(1, true)  
                owner.updateTabColors()
            }
            3 -> {
                owner.selectedTab = 0
                val pager = owner.viewPager 
                pager.setCurrentItem(0, true)  
                owner.updateTabColors()
            }
            else -> {  
                val view = owner.edSearchContent
                view.setText("")
            }
        }
    }
}
