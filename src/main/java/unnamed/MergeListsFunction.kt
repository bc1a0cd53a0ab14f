/*
 * Joins two nullable lists into a new list, and returns the second list itself when the first is
 * null.
 */
package unnamed

object MergeListsFunction : Function2<List<ResultPair>?, List<ResultPair>?, List<ResultPair>?> {
    public override fun invoke(l1: List<ResultPair>?, l2: List<ResultPair>?): List<ResultPair>? {
        val result = l1?.toMutableList() ?: return l2
        result.addAll(l2!!)
        return result
    }
}
