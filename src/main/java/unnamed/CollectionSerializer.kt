/*
 * Reads a collection by creating a builder, pulling element indices from the decoder until it
 * returns -1, passing each shifted index to readElement and converting the builder with toResult.
 * Subclasses supply the builder, the offset and the element reading.
 */
package unnamed

import java.util.Iterator

abstract class CollectionSerializer : ValueSerializer {
    abstract fun createBuilder(): Any

    abstract fun startIndex(builder: Any): Int

    abstract fun collectionIterator(collection: Any): Iterator<*>

    abstract fun collectionSize(collection: Any): Int

    override fun deserialize(decoder: Decoder): Any {
        val builder = createBuilder()
        val checkBuilder = startIndex(builder)
        val reader = decoder.beginReading(descriptor)
        while (true) {
            val index = reader.nextIndex(descriptor)
            if (index == -1) {
                break
            }
            // startIndex shifts every decoded index: with a startIndex of 2, decoder index 0
            // reaches readElement as 2.
            readElement(reader, index + checkBuilder, builder)
        }
        reader.endReading(descriptor)
        return toResult(builder)
    }

    abstract fun readElement(decoder: SessionInfo, index: Int, builder: Any)

    abstract fun toResult(builder: Any): Any
}
