/*
 * Returns a new list with add appended to current, or add itself when current is null.
 */
package unnamed

object ListMergeFunction : (List<String>?, List<String>) -> List<String> {
    override fun invoke(current: List<String>?, add: List<String>): List<String> {
        return current?.toMutableList()?.apply { this.addAll(add) } ?: add
    }
}
