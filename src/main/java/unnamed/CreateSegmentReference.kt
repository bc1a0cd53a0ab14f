package unnamed

/**
 * Creates a new semaphore segment with the given id.
 */
val CreateSegmentReference = { id: Long, prev: SemaphoreSegment? ->
    SemaphoreSegment(id, prev, 0)
}
