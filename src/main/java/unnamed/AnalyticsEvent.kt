package unnamed

/** One analytics event: its name and a count. */
class AnalyticsEvent(val name: String, val count: Int)
