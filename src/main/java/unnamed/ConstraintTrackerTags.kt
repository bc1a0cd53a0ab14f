package unnamed

/** Log tag for constraint trackers. */
object ConstraintTrackerTags {
  /**
   * Computed once, on first access to this object.
   */
  val TAG = Logger2.tagWithPrefix("ConstraintTracker")
}
