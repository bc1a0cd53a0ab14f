package unnamed

/** Function that always returns false. */
object AlwaysFalse : () -> Boolean {
  /**
   * Being an object, every caller shares this one function instance.
   */
  override fun invoke() = false
}
