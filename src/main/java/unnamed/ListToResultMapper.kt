/*
 * Restores a ListEntry from a saved two-element list. Index 0 holds the text, which must not be
 * null, and index 1 holds the saved list, which goes through the list saver's restore.
 */
package unnamed

public object ListToResultMapper : (Any?) -> ListEntry { // 将保存的 List<Any?> 还原为 ListEntry
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): ListEntry {
        val result = value as List<Any?>
        val listValue = result[1]
        val saver = SaverRegistry.listSaver
        // false 或 null 表示没有保存列表
        val list = if (listValue == false || listValue == null) {
            null
        } else {
            (saver.restore as (Any) -> Any?).invoke(listValue) as List<Any?>?
        }
        val text = result[0] as String?
        return ListEntry(
            list = list,
            text = text!!
        )
    }
}
