/*
 * Ignores its scope argument, which may be null, and returns box.value unchanged.
 */
package unnamed

internal object ValueExtractor : Function2<ReceiverScope?, ResultBox, Any?> {
    override fun invoke(scope: ReceiverScope?, box: ResultBox): Any? {
        return box.value
    }
}
