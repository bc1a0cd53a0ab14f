package unnamed

/** The reader menu opening and closing, so the screen updates its system bars. */
interface MenuListener {
    fun onMenuShow()

    fun onMenuHide()
}
