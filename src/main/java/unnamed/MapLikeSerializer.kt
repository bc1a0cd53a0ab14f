/*
 * Reads and writes maps as a flat run of elements where each key's index is followed by its
 * value's index. Keys always go through KeySerializer and values through valueSerializer. Reading
 * requires the decoder to return the value index right after the key. Writing streams entries
 * through a structure opened on a StreamingJsonEncoder.
 */
package unnamed

abstract class MapLikeSerializer(val valueSerializer: ValueSerializer) : CollectionSerializer() {
    final override fun readElement(decoder: SessionInfo, index: Int, builder: Any?) {
        val map = builder as MutableMap<Any?, Any?>
        val descriptor = (this as MapSerializerImpl).descriptor
        // The key is decoded fresh, with no previous value, at the index the caller supplies.
        val key = decoder.decodeSerializableElement(descriptor, index, KeySerializer, null)
        val valueIndex = decoder.decodeElementIndex(descriptor)
        // A value must sit right after its key: a key at index 4 needs the value at index 5, and
        // any other index throws with both numbers in the message.
        if (valueIndex != index + 1) {
            val message = StringFormatter
                .concat(
                    index,
                    valueIndex,
                    "Value must follow key in a map, index for key: ",
                    ", returned index for value: "
                )
            throw IllegalArgumentException(message.toString())
        }
        // For a repeated key whose value kind is not MapKind, the earlier value is passed to the
        // decoder. Otherwise the value is decoded from nothing, and in both cases the result
        // replaces the map entry.
        val containsKey = map.containsKey(key)
        val serializer = valueSerializer
        map[key] =
            if (containsKey && serializer.descriptor.kind !is MapKind) decoder.decodeSerializableElement(
                descriptor,
                valueIndex,
                serializer,
                map.getValue(key)
            ) else decoder.decodeSerializableElement(descriptor, valueIndex, serializer, null)
    }

    final override fun serialize(encoder: Encoder, value: Any?) {
        collectionSize(value)
        val mapSerializer = this as MapSerializerImpl
        val jsonEncoder = (encoder as StreamingJsonEncoder)
        val descriptor = mapSerializer.descriptor
        val composite = jsonEncoder.beginStructure(descriptor)
        val iterator = collectionIterator(value)
        // Each entry uses two consecutive indices, so a two-entry map writes keys at 0 and 2 and
        // values at 1 and 3.
        var index = 0
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<Any?, Any?>
            val key = entry.key
            val entryValue = entry.value
            val valueIndex = index + 1
            val elementEncoder = composite as StreamingJsonEncoder
            elementEncoder.encodeSerializableElement(descriptor, index, KeySerializer, key)
            index += 2
            elementEncoder.encodeSerializableElement(descriptor, valueIndex, valueSerializer, entryValue)
        }
        composite.endStructure(descriptor)
    }
}
