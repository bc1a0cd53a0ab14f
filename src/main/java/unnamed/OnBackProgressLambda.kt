package unnamed

/**
 * Starts back handling on the last enabled callback of [dispatcher],
 * cancelling the one that was in progress before.
 */
class OnBackProgressLambda(val dispatcher: sn3) :
    Function1<mv, Unit> {
    override fun invoke(backEvent: mv) {
        // Last enabled entry of b; with none enabled, c becomes null and nothing starts.
        val callback = dispatcher.b.lastOrNull { it.isEnabled }
        if (dispatcher.c != null) {
            dispatcher.b()
        }
        dispatcher.c = callback
        callback?.handleOnBackStarted(backEvent)
    }
}
