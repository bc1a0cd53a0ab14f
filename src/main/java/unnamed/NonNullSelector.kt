/*
 * A two-argument function that returns the first argument, or the second when the first is null.
 */
package unnamed

object NonNullSelector : (Any?, Any?) -> Any? {

    override fun invoke(t: Any?, u: Any?): Any? {
        return t ?: u
    }
}
