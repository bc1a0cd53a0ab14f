package unnamed

/**
 * This is true for every state except START.
 */
val notStartPredicate: suspend (PlayerState) -> Boolean = { playerState ->
    playerState != PlayerState.START
}
