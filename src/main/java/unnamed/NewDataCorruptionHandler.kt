/*
 * Recovers from a DataStore CorruptionException by returning whatever the supplied produceNewData
 * function builds from that exception.
 */
package unnamed

import androidx.datastore.core.CorruptionException

class NewDataCorruptionHandler<T>(val produceNewData: (CorruptionException) -> T) : CorruptionRecovery {
    override fun handleCorruption(exception: CorruptionException): Any? {
        return produceNewData(exception)
    }
}
