/*
 * Computes one shared log tag once, when this file's class loads.
 */
package unnamed

@JvmField
val TAG: String = WorkLogger.tagWithPrefix("StorageNotLowTracker")
