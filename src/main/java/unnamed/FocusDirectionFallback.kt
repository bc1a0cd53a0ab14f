/*
 * Asks the focus node it is given to take focus and returns the result of tryRequestFocus.
 */
package unnamed

internal class FocusDirectionFallback(
    private val focusDirection: FocusDirection
) : (FocusNode) -> Boolean {
    override fun invoke(focusNode: FocusNode): Boolean {
        val direction: Int = focusDirection.value
        return focusNode.tryRequestFocus()
    }
}
