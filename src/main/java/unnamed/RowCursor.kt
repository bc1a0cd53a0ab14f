package unnamed

/** Library part of ReadSettingsDispatch (kinds 4 and 5): a query's rows, read one at a time. */
interface RowCursor {
    fun next(): Boolean

    fun getLong(index: Int): Long
}
