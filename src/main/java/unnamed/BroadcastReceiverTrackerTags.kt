/*
 * Holds one shared log tag, built by Logger2.tagWithPrefix from a fixed name.
 */
package unnamed

abstract class BroadcastReceiverTrackerTags {
    companion object {
        @JvmField
        val TAG: String = Logger2.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
