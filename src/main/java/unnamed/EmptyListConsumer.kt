/*
 * A list callback that ignores every list it receives.
 */
package unnamed

object EmptyListConsumer : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {

    }
}
