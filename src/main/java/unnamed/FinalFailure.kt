/*
 * Wraps a final throwable in a TypedItem tagged with Int.MAX_VALUE.
 */
package unnamed

class FinalFailure(val finalException: Throwable) : TypedItem(Int.MAX_VALUE)
