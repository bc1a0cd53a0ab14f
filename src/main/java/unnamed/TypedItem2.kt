/*
 * Base for items that carry a type string fixed at construction.
 */
package unnamed

abstract class TypedItem2(val type:String)
