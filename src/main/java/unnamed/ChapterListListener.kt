package unnamed

/** A chapter picked in the chapter list or the in-book search results. */
interface ChapterListListener {
    fun openChapter(chapterNo: Int)
}
