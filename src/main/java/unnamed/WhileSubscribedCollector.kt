package unnamed

// Starts while there are subscribers; otherwise stops at once and resets the replay cache only after the longest delay.
suspend fun WhileSubscribedSharing.collectWhileSubscribed(collector: CommandCollector<Any?>, threshold: Int) {
    // Any positive subscriber count starts; zero or less takes the stop path.
    if (threshold > 0) {
        collector.emit(PlayerState.START)
    } else {
        (0L).delay()
        collector.emit(PlayerState.STOP)

        Long.MAX_VALUE.delay()
        collector.emit(PlayerState.STOP_AND_RESET_REPLAY_CACHE)
    }
}
