/*
 * Holds a draw block that takes its argument and does nothing.
 */
package unnamed

internal val EmptyDrawBlock: (hc1) -> Unit = {}
