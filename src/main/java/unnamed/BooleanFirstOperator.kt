/*
 * Two-argument function that ignores its second argument and returns the first, null included.
 */
package unnamed

object BooleanFirstOperator : (Boolean?, Boolean) -> Boolean? {
    override fun invoke(p1: Boolean?, p2: Boolean): Boolean? {
        return p1
    }

}
