package unnamed

object AppPattern {
    /** Characters that may not stand in a file name. */
    val fileNameRegex = Regex("[\\\\/:*?\"<>|.]")
}
