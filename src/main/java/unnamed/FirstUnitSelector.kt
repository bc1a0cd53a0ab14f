/*
 * Defines a two-argument function over Unit that returns its first argument and drops the second.
 */
package unnamed

val FirstUnitSelector: (Unit, Unit) -> Unit = { first, _ -> first }
