/*
 * Wraps its argument, cast to String, in a new TtsElement.
 */
package unnamed

object StringWrapFunction : (Any?) -> TtsElement {
    override fun invoke(p1: Any?): TtsElement {
        return TtsElement(p1 as String)
    }
}
