/*
 * Exposes one log tag, built by Logger2.tagWithPrefix, as a static Java field.
 */
package unnamed

abstract class BatteryNotLowTags {

    companion object {
        @JvmField
        val TAG: String = Logger2.tagWithPrefix("BatteryNotLowTracker")

    }

}
