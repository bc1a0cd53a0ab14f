/*
 * Throws NullPointerException for every input instead of returning a key.
 */
package unnamed

internal object SortKeySelector : (DocParserMeta) -> Comparable<*>? {
    override fun invoke(input: DocParserMeta): Comparable<*>? {
        throw NullPointerException()
    }
}
