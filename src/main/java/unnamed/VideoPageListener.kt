package unnamed

/** The player list's page events, as its host ShortListFragment reports them. */
interface VideoPageListener {
    /** The episodes failed to load or play: load them again. */
    fun reloadVideos()

    fun canPlayAt(index: Int): Boolean

    /** The page at this position became the current one. */
    fun onItemSelected(i: Int)

    fun refreshPlayer()

    /** A load state code of the drama's source (5002/5003 removed, 5004 error). */
    fun onStatusChanged(i: Int)
}
