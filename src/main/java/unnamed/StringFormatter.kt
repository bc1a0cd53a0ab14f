/*
 * Joins two strings; a null second one adds the text "null".
 */
package unnamed

object StringFormatter {
    fun concat(first: String, second: String?): String = first + second
}
