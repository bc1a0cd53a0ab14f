/*
 * Holds data as a ChannelProducer, plus an update that applies a suspending transform.
 */
package unnamed

interface DataProvider {
    suspend fun update(transform: suspend (Any?) -> Any?): Any?

    val data: ChannelProducer
}
