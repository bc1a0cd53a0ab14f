package unnamed

/**
 * Hands out the route navigator.
 */
object NavigatorProvider {

    @JvmStatic
    fun getNavigator(): Navigator = Navigator
}
