/*
 * A function whose Argument overload always throws NullPointerException.
 */
package unnamed

object NullThrowingLambda : Function1<Argument, Nothing> {
  override fun invoke(p1: Argument): Nothing = throw NullPointerException()

  fun invoke(value: Int) {}
}
