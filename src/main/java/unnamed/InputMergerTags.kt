/*
 * Holds only a shared log tag that Logger2.tagWithPrefix builds from "InputMerger".
 */
package unnamed

abstract class InputMergerTags {
    companion object {
        @JvmField
        val TAG: String = Logger2.tagWithPrefix("InputMerger")
    }
}
