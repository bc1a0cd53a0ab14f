package unnamed

/*
 * Click targets of ClickHandler3 whose classes are not in the tree, with only the members it calls:
 * an action sheet's action (kind 9), a row view that takes its own click (kind 15) and a simple
 * bottom dialog's close (kind 25).
 */

interface ActionSheet {
    fun onActionClick()
}

interface ClickableItemView {
    fun onItemClick()

    companion object {
        @JvmStatic
        fun handleClick(view: ClickableItemView) = view.onItemClick()
    }
}

interface SimpleBottomDialog {
    fun dismiss()
}
