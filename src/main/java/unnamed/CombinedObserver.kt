/*
 * Wraps two observers as one function: each value goes first to readObserver, then to
 * parentObserver.
 */
package unnamed

class CombinedObserver(
    private val readObserver: Function1<Any?, Unit>,
    private val parentObserver: Function1<Any?, Unit>
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) = invokeBoth(value)

    fun invokeBoth(value: Any?) {
        readObserver.invoke(value)
        parentObserver.invoke(value)
    }
}
