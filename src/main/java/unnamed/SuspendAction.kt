package unnamed

/** Action that handles a [GetTopicsRequest]. */
abstract class SuspendAction : BaseAction() {
  abstract fun handle(g: GetTopicsRequest)

  abstract fun complete()

  companion object {
    /** Hands the request to [bn]; never returns normally. */
    @JvmStatic
    suspend fun runSuspend(bn: SuspendAction, g: GetTopicsRequest): Any {
      bn.handle(g)
      // Reached only if handle returns; the throw keeps this function from ever returning a value.
      throw NullPointerException()
    }
  }
}
