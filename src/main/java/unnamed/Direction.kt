package unnamed

/** Which way a page turn goes; NONE before a turn has a direction. */
enum class Direction {
    NONE,
    PREV,
    NEXT
}
