/*
 * Holds a search keyword and its creation time, which defaults to the current time in
 * milliseconds.
 */
package unnamed

data class SearchRequest(val keyword: String, val timestamp: Long = System.currentTimeMillis())
