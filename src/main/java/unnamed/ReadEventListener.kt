package unnamed

/** What ReadBook tells the reader screen while chapters load and the position moves. */
interface ReadEventListener {
    fun upContent(relativePosition: Int, resetPageOffset: Boolean)

    fun upMenuView()

    fun contentLoadFinish()

    fun firstLoadChapterContentFinish()

    fun showMenu()

    fun onPageChanged()
}
